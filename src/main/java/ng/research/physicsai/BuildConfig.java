package ng.research.physicsai;

/** The build constants the code reads, for the debug build that this Maven build makes. */
public final class BuildConfig {
  public static final boolean DEBUG = true;

  private BuildConfig() {
  }
}
