// Stand-in for the b4xcollections library: only a field type in this app.
package thz.RFx_CLO;

public class b4xcollections {
}
