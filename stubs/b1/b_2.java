// Stand-in for the rating dialog library's button kinds (the library can't be had here).
package b1;

public enum b_2 {
    POSITIVE, NEGATIVE, NEUTRAL
}
