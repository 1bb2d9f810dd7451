/*
 * Kind 0 calls update(null, true) on a task host and scrolls its list to the stored firstVisible
 * index; kind 1 forwards the click to the host's listener.
 */
package unnamed;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.browser.tasks.TaskHost;

public final class RecyclerScrollClickListener
  implements View.OnClickListener
{
  public final int kind;
  public final Object target;
  
  public RecyclerScrollClickListener(int kind, Object target)
  {
    this.kind = kind;
    this.target = target;
  }
  
  @Override
  public final void onClick(View view)
  {
    switch (this.kind)
    {
    case 0:
      // Nothing happens while the host's state is active.
      if (!((TaskHost)this.target).state.isActive())
      {
        ((TaskHost)this.target).update(null, true);
        RecyclerView recyclerView = ((TaskHost)this.target).recycler;
        // A missing RecyclerView or layout manager leaves the update in place but skips the
        // scroll.
        if (recyclerView != null)
        {
          RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
          if (layoutManager != null) {
            layoutManager.scrollToPosition(((TaskHost)this.target).firstVisible);
          }
        }
      }
      return;
    case 1:
      ((TaskHost)this.target).listener.onActionClicked();
      return;
    default:
      throw null;
    }
  }
}
