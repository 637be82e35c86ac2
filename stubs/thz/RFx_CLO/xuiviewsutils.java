// Stand-in for the xuiviewsutils library: only a field type in this app.
package thz.RFx_CLO;

public class xuiviewsutils {
}
