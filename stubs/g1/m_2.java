// Stand-in for the ad SDK's load error (the real SDK can't be had here).
package g1;

public class m_2 extends a_2 {
}
