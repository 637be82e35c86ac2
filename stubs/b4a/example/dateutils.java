// Stand-in for the DateUtils library: only a field type in this app.
package b4a.example;

public class dateutils {
}
