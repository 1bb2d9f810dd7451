package app.media.player;

public final class TimeRange {

  /**
   * Label of the time range.
   */
  public final String label;

  /**
   * Start position of the time range.
   */
  public final long startUs;

  /**
   * End position of the time range.
   */
  public final long endUs;

  /**
   * Stores the values as given, with no check that startUs precedes endUs or that label is
   * non-null.
   */
  public TimeRange(String label, long startUs, long endUs) {
    this.label = label;
    this.startUs = startUs;
    this.endUs = endUs;
  }
}
