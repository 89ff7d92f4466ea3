// Stand-in for a shrunk marker interface that t_2 implements.
package a3;

public interface e_2 {
}
