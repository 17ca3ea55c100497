// Stand-in for the ad SDK's ad error (the real SDK can't be had here).
package g1;

public class a_2 {
}
