/*
 * Turns up to 28 switch-clock slots into a week table of 672 quarter-hour cells and draws that
 * table on a canvas. _setsupunkte clears the seven parallel arrays and refills them from a
 * vr._sudata. Then _su_gitter draws the grid, _setsulin draws the temperature line and _setsusp
 * adds one dot per occupied cell. The drawing methods read only the static tables, so
 * _process_globals must have allocated them and _setsupunkte must have run for the current data.
 * _getcolor returns nothing useful; it hands its colour over through the shared
 * _color_setpoint_label field.
 */
package thz.RFx_CLO;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.B4XCanvas;
import anywheresoftware.b4a.objects.PanelWrapper;

/**
 * Switch clock week tables and their drawing. A table cell is row * 96 + time, with rows 0 to 6 for
 * Monday to Sunday and time in quarter hours 0 to 95, 672 cells in all.
 */
public class ms {
public anywheresoftware.b4a.keywords.Common __c = null;
public static int _color_grid_white = 0;
public static int _color_grid_gray = 0;
public static int _color_setpoint_label = 0;
/**
 * Per cell: day code, time, temperature index, text, label colour, 1 if set from a slot, and the
 * number of slots on the cell (nonzero = occupied).
 */
public static int[] _db_spw = null;
public static int[] _db_spz = null;
public static int[] _db_spm = null;
public static String[] _db_spt = null;
public static int[] _db_spl = null;
public static int[] _db_spe = null;
public static int[] _db_spc = null;
public static String  _process_globals() throws Exception{
_color_grid_white = android.graphics.Color.rgb(220,220,220);
_color_grid_gray = android.graphics.Color.rgb(80,80,80);
_color_setpoint_label = android.graphics.Color.DKGRAY;
_db_spw = new int[(int)(672)];
_db_spz = new int[(int)(672)];
_db_spm = new int[(int)(672)];
_db_spt = new String[(int)(672)];
java.util.Arrays.fill(_db_spt,"");
_db_spl = new int[(int)(672)];
_db_spe = new int[(int)(672)];
_db_spc = new int[(int)(672)];
return "";
}
public static String  _getcolor(BA _ba,int _day) throws Exception{
// 1 all days, 2 to 6 Monday to Friday, 7 and 8 Saturday and Sunday; anything else is an empty day.
if (_day==1) {
_color_setpoint_label = android.graphics.Color.rgb(0,110,190);
}else if (_day>=2 && _day<=6) {
_color_setpoint_label = android.graphics.Color.rgb(0,140,70);
}else if (_day==7 || _day==8) {
_color_setpoint_label = android.graphics.Color.rgb(190,90,0);
}else {
_color_setpoint_label = android.graphics.Color.DKGRAY;
};
return "";
}
public static String  _setsupunkte(BA _ba,thz.RFx_CLO.vr._sudata _data) throws Exception{
// Clearing every array first makes each call a full rebuild, so slots removed since the last call
// leave nothing behind.
java.util.Arrays.fill(_db_spw,0);
java.util.Arrays.fill(_db_spz,0);
java.util.Arrays.fill(_db_spm,0);
java.util.Arrays.fill(_db_spt,"");
java.util.Arrays.fill(_db_spl,0);
java.util.Arrays.fill(_db_spe,0);
java.util.Arrays.fill(_db_spc,0);
// Slot numbers run 1 to 28, matching the 29-entry _sudata arrays whose index 0 is unused.
for (int _n = 1; _n <= 28; _n++) {
int _day = _data.day[_n];
int _time = _data.time[_n];
// Only day codes 1 to 8 and times 0 to 95 are placed; empty slots have day 0.
if (_day<1 || _day>8 || _time<0 || _time>95) continue;
// Called only to set _color_setpoint_label, which the loop below stores per cell.
_getcolor(_ba,_day);
// Day code 1 (all days) fills the same cell on all seven rows, 2 to 8 fill row code - 2. A later
// slot on an occupied cell overwrites its values; _db_spc counts both.
int _r1 = _day==1 ? 0 : _day-2;
// For example, day 1 at time 88 fills cells 88, 184, … 664 on all rows, while day 3 at time 24
// fills row 1 only, cell 120.
int _r2 = _day==1 ? 6 : _day-2;
for (int _r = _r1; _r <= _r2; _r++) {
int _j = _r*96+_time;
_db_spw[_j] = _day;
_db_spz[_j] = _time;
_db_spm[_j] = _data.temp[_n];
// A null slot text is stored as "", so the text table never holds null.
_db_spt[_j] = _data.text[_n]==null ? "" : _data.text[_n];
_db_spl[_j] = _color_setpoint_label;
_db_spe[_j] = 1;
_db_spc[_j] = _db_spc[_j]+1;
}
}
return "";
}
public static String  _su_gitter(BA _ba,B4XCanvas _canvas,int _height,int _width) throws Exception{
_canvas.ClearRect(0,0,_width,_height);
// Seven day rows and 24 hour columns; a 140 px high panel gives 20 px rows.
float _rh = _height/7f;
float _cw = _width/24f;
// day rows
for (int _r = 0; _r <= 7; _r++) {
// The eighth line, at r = 7, would land on y = height, one pixel outside, so it is pulled up to
// height - 1.
float _y = Math.min(_r*_rh,_height-1);
_canvas.DrawLine(0,_y,_width,_y,_color_grid_gray,1f);
}
// hours: gray first, then every sixth hour in white on top
for (int _c = 0; _c <= 24; _c++) {
// Hours 0, 6, 12, 18 and 24 are skipped here and drawn in the white pass below, which runs later
// so its wider lines stay on top.
if (_c%6==0) continue;
float _x = _c*_cw;
_canvas.DrawLine(_x,0,_x,_height,_color_grid_gray,1f);
}
for (int _c = 0; _c <= 24; _c += 6) {
float _x = Math.min(_c*_cw,_width-1);
_canvas.DrawLine(_x,0,_x,_height,_color_grid_white,2f);
}
return "";
}
public static String  _setsulin(BA _ba,B4XCanvas _canvas,PanelWrapper _panel) throws Exception{
int _w = _panel.getWidth();
int _h = _panel.getHeight();
float _rh = _h/7f;
float _qw = _w/96f;
// The temperature in force at Monday 00:00 is the one of the last point in the week.
int _last = -1;
// Scans back from Sunday's last quarter for the last occupied cell, whose temperature and colour
// wrap around as the value in force at Monday 00:00; with no occupied cell the method draws
// nothing.
for (int _j = 671; _j >= 0; _j--) {
if (_db_spc[_j]!=0) { _last = _j; break; }
}
if (_last<0) return "";
int _m = _db_spm[_last];
int _col = _db_spl[_last];
for (int _r = 0; _r < 7; _r++) {
float _x0 = 0;
for (int _t = 0; _t < 96; _t++) {
int _j = _r*96+_t;
if (_db_spc[_j]==0) continue;
float _x = _t*_qw;
// Flat segment from the previous point, or the row start, to this point at the temperature still
// in force.
_canvas.DrawLine(_x0,_tempy(_r,_rh,_m),_x,_tempy(_r,_rh,_m),_col,2f);
// step from the old to the new temperature at the point
_canvas.DrawLine(_x,_tempy(_r,_rh,_m),_x,_tempy(_r,_rh,_db_spm[_j]),_db_spl[_j],2f);
_m = _db_spm[_j];
_col = _db_spl[_j];
_x0 = _x;
}
// Finishes the row to the right edge; _m and _col carry into the next row, so a day without points
// shows the previous day's last value.
_canvas.DrawLine(_x0,_tempy(_r,_rh,_m),_w,_tempy(_r,_rh,_m),_col,2f);
}
return "";
}
public static String  _setsusp(BA _ba,B4XCanvas _canvas,PanelWrapper _panel) throws Exception{
float _rh = _panel.getHeight()/7f;
float _qw = _panel.getWidth()/96f;
// A tenth of the row height, but never under 2 px.
float _radius = Math.max(2f,_rh/10f);
for (int _j = 0; _j < 672; _j++) {
if (_db_spc[_j]==0) continue;
// The cell index splits back into row _j/96 and quarter _j%96; cell 29 is row 0 at x = 29 ×
// width/96.
_canvas.DrawCircle((_j%96)*_qw,_tempy(_j/96,_rh,_db_spm[_j]),_radius,_db_spl[_j],true,0f);
}
_canvas.Invalidate();
return "";
}
// y of temperature index _m (clamped to 0..69) in row _r: index 0 at 90 % of the row height, 69 at 10 %.
private static float _tempy(int _r,float _rh,int _m) {
_m = Math.max(0,Math.min(69,_m));
// With a 20 px row and index 26, row 0 gives 20 × (0.9 − 0.8 × 26/69) ≈ 11.97.
return _r*_rh+_rh*(0.9f-0.8f*_m/69f);
}
}
