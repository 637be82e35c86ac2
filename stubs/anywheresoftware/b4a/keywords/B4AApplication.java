// Stand-in for the compiler runtime's Application keyword: the app's manifest values.
package anywheresoftware.b4a.keywords;

import anywheresoftware.b4a.BA;

public class B4AApplication {
    public static int getVersionCode() throws Exception {
        return BA.applicationContext.getPackageManager()
                .getPackageInfo(BA.applicationContext.getPackageName(), 0).versionCode;
    }
}
