package app.ads;

import app.common.common.ads.AdManager;
import android.view.Gravity;
import android.widget.FrameLayout;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdViewAdListener;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.ads.MaxAdView;

/**
 * Reports banner events back to the owning AdManager and inserts the loaded banner into its
 * container.
 */
public class MaxRectangleListener implements MaxAdViewAdListener {

	  /**
	   * The AdManager whose banner view, listener, container and activity references every
	   * callback reads and updates.
	   */
	  public final AdManager owner;

	  public  MaxRectangleListener(AdManager owner) {
		  this.owner=owner;
	  }


	@Override
	public void onAdExpanded(MaxAd ad) {

	}

	@Override
	public void onAdCollapsed(MaxAd ad) {

	}

	@Override
	public void onAdClicked(MaxAd ad) {
		// After a click the banner is destroyed and the owner's field cleared, then the listener
		// gets the same code 2 that a load failure reports.
		MaxAdView view = owner.maxBannerView;
		if(view!=null){
			view.destroy();
			owner.maxBannerView=null;;
		}
		if(owner.listener!=null){
			owner.listener.onRequestFailed(2);
		}

	}

	@Override
	public void onAdLoadFailed(String adUnitId, MaxError error) {
		if(owner.listener!=null){
			owner.listener.onRequestFailed(2);

		}
	}

	@Override
	public void onAdDisplayed(MaxAd ad) {

	}

	@Override
	public void onAdHidden(MaxAd ad) {

	}

	@Override
	public void onAdDisplayFailed(MaxAd ad, MaxError error) {

	}

	@Override
	public void onAdLoaded(MaxAd ad) {
		// The listener hears onAdReady before the container and activity checks, so it is told
		// even when the banner is never attached below.
		if(owner.listener != null) {
			owner.listener.onAdReady();
		}
		
		if(owner.containerRef.get()==null) return;

		if(owner.activityRef.get()==null) return;

		// Assumes maxBannerView already carries FrameLayout.LayoutParams; the cast throws a
		// ClassCastException otherwise. The banner is centred with a margin of 5 passed through
		// CryptoUtils.dpToPx.
		FrameLayout.LayoutParams params =(FrameLayout.LayoutParams) owner.maxBannerView.getLayoutParams();
		int margin=CryptoUtils.dpToPx(5,true);
		params.setMargins(margin, margin, margin, margin);
		params.gravity= Gravity.CENTER;
		owner.maxBannerView.setLayoutParams(params);
		// The container's colour and background resource are both cleared so only the banner shows
		// in it.
		owner.containerRef.get().setBackgroundColor(owner.activityRef.get().getResources()
				.getColor(android.R.color.transparent));
		owner.containerRef.get().setBackgroundResource(0);
		owner.containerRef.get().addView(owner.maxBannerView); // Add ad to
		// layout

	}

}
