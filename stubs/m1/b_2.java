// Stand-in for the ad SDK's initialization status (the real SDK can't be had here).
package m1;

public class b_2 {
}
