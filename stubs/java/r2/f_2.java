// Stand-in for a shrunk marker interface that t_2 implements.
package r2;

public interface f_2 {
}
