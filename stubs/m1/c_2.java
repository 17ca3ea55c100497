// Stand-in for the ad SDK's initialization listener (the real SDK can't be had here).
package m1;

public interface c_2 {
    void a(b_2 status);
}
