/*
 * A one-argument Kotlin function taking a Throwable; both kinds only reject a null argument and
 * return null, so the throwable is otherwise discarded.
 */
package unnamed;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Lambda;

import kotlin.jvm.internal.Intrinsics;

public final class ThrowableLogFunction
  extends Lambda
  implements Function1
{
  public static final ThrowableLogFunction IGNORE = new ThrowableLogFunction(0);
  /**
   * IGNORE and LOG behave the same in invoke, whatever their names suggest.
   */
  public static final ThrowableLogFunction LOG = new ThrowableLogFunction(1);
  public final int kind;
  
  public ThrowableLogFunction(int kind)
  {
    super(1);
    this.kind = kind;
  }
  
  @Override
  public final Object invoke(Object throwable)
  {
    switch (this.kind)
    {
    case 0:
      Intrinsics.checkNotNullParameter((Throwable)throwable, "it");
      return null;
    case 1:
      Intrinsics.checkNotNullParameter((Throwable)throwable, "it");
      return null;
    default:
      throw null;
    }
  }
}
