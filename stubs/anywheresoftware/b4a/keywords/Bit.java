// Stand-in for the compiler runtime's Bit keyword.
package anywheresoftware.b4a.keywords;

public class Bit {
    public static int And(int a, int b) {
        return a & b;
    }

    public static int ShiftRight(int n, int shift) {
        return n >> shift;
    }
}
