/*
 * Shows and edits a weekly schedule of up to 28 switch points held in the shared byte buffer
 * vr._bnfc, and reads or writes that buffer over NFC through the main page. When the page appears,
 * the resumable Appear routine picks a read or a write from vr._aktpage and vr._befehl.
 * clockDecode then unpacks the buffer into _sudata (day, time and temperature bytes for slots 1 to
 * 28), draws the graph and lets su_sort lay out the slot labels. Edits pass from a slot button
 * through the three selector lists into SP_ok, which stores them in _sudata; the write and leave
 * handlers pack _sudata back into the buffer from byte 68 on. The selector label tags hold list
 * indexes, and these indexes equal the raw bytes stored for each slot.
 */
package thz.RFx_CLO;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;

/**
 * Implements SubDelegator so the runtime can call B4XPage_Created by name through callSub; the
 * other subs are reached through the method map kept in htSubs.
 */
public class p_clk extends B4AClass.ImplB4AClass implements BA.SubDelegator{
    /**
     * Method map shared by every instance. It is filled from this class by reflection on the first
     * initialisation only, then handed to each later BA.
     */
    private static java.util.HashMap<String, java.lang.reflect.Method> htSubs;
    /**
     * Creates this instance's BA only once, reusing the shared method map, then runs
     * _class_globals so every view wrapper and data record exists before a layout is loaded into
     * them. In shell mode the sub is invoked by reflection; otherwise it is raised as the
     * "class_globals" event.
     */
    private void innerInitialize(BA _ba) throws Exception {
        if (ba == null) {
            ba = new BA(_ba, this, htSubs, "thz.RFx_CLO.p_clk");
            if (htSubs == null) {
                ba.loadHtSubs(this.getClass());
                htSubs = ba.htSubs;
            }
            
        }
        if (BA.isShellModeRuntimeCheck(ba)) 
			   this.getClass().getMethod("_class_globals", thz.RFx_CLO.p_clk.class).invoke(this, new Object[] {null});
        else
            ba.raiseEvent2(null, true, "class_globals", false);
    }

 
    public anywheresoftware.b4a.keywords.Common __c = null;
    /**
     * Buttons of the 28 switch-point slots. su_sort and set_input_button use them through an array
     * whose index 0 repeats _bu_1, so that slot n sits at index n.
     */
    public anywheresoftware.b4a.objects.B4XViewWrapper _bu_1 = null;
public anywheresoftware.b4a.objects.B4XViewWrapper _bu_2 = null;
public anywheresoftware.b4a.objects.B4XViewWrapper _bu_3 = null;
public anywheresoftware.b4a.objects.B4XViewWrapper _bu_4 = null;
public anywheresoftware.b4a.objects.B4XViewWrapper _bu_5 = null;
public anywheresoftware.b4a.objects.B4XViewWrapper _bu_6 = null;
public anywheresoftware.b4a.objects.B4XViewWrapper _bu_7 = null;
public anywheresoftware.b4a.objects.B4XViewWrapper _bu_8 = null;
public anywheresoftware.b4a.objects.B4XViewWrapper _bu_9 = null;
public anywheresoftware.b4a.objects.B4XViewWrapper _bu_10 = null;
public anywheresoftware.b4a.objects.B4XViewWrapper _bu_11 = null;
public anywheresoftware.b4a.objects.B4XViewWrapper _bu_12 = null;
public anywheresoftware.b4a.objects.B4XViewWrapper _bu_13 = null;
public anywheresoftware.b4a.objects.B4XViewWrapper _bu_14 = null;
public anywheresoftware.b4a.objects.B4XViewWrapper _bu_15 = null;
public anywheresoftware.b4a.objects.B4XViewWrapper _bu_16 = null;
public anywheresoftware.b4a.objects.B4XViewWrapper _bu_17 = null;
public anywheresoftware.b4a.objects.B4XViewWrapper _bu_18 = null;
public anywheresoftware.b4a.objects.B4XViewWrapper _bu_19 = null;
public anywheresoftware.b4a.objects.B4XViewWrapper _bu_20 = null;
public anywheresoftware.b4a.objects.B4XViewWrapper _bu_21 = null;
public anywheresoftware.b4a.objects.B4XViewWrapper _bu_22 = null;
public anywheresoftware.b4a.objects.B4XViewWrapper _bu_23 = null;
public anywheresoftware.b4a.objects.B4XViewWrapper _bu_24 = null;
public anywheresoftware.b4a.objects.B4XViewWrapper _bu_25 = null;
public anywheresoftware.b4a.objects.B4XViewWrapper _bu_26 = null;
public anywheresoftware.b4a.objects.B4XViewWrapper _bu_27 = null;
public anywheresoftware.b4a.objects.B4XViewWrapper _bu_28 = null;
/**
 * Labels of the 28 slots, indexed the same way as the buttons. A free slot shows its own number in
 * light gray, and set_input_button looks for that colour to find the first free slot.
 */
public anywheresoftware.b4a.objects.B4XViewWrapper _la_sp1 = null;
public anywheresoftware.b4a.objects.B4XViewWrapper _la_sp2 = null;
public anywheresoftware.b4a.objects.B4XViewWrapper _la_sp3 = null;
public anywheresoftware.b4a.objects.B4XViewWrapper _la_sp4 = null;
public anywheresoftware.b4a.objects.B4XViewWrapper _la_sp5 = null;
public anywheresoftware.b4a.objects.B4XViewWrapper _la_sp6 = null;
public anywheresoftware.b4a.objects.B4XViewWrapper _la_sp7 = null;
public anywheresoftware.b4a.objects.B4XViewWrapper _la_sp8 = null;
public anywheresoftware.b4a.objects.B4XViewWrapper _la_sp9 = null;
public anywheresoftware.b4a.objects.B4XViewWrapper _la_sp10 = null;
public anywheresoftware.b4a.objects.B4XViewWrapper _la_sp11 = null;
public anywheresoftware.b4a.objects.B4XViewWrapper _la_sp12 = null;
public anywheresoftware.b4a.objects.B4XViewWrapper _la_sp13 = null;
public anywheresoftware.b4a.objects.B4XViewWrapper _la_sp14 = null;
public anywheresoftware.b4a.objects.B4XViewWrapper _la_sp15 = null;
public anywheresoftware.b4a.objects.B4XViewWrapper _la_sp16 = null;
public anywheresoftware.b4a.objects.B4XViewWrapper _la_sp17 = null;
public anywheresoftware.b4a.objects.B4XViewWrapper _la_sp18 = null;
public anywheresoftware.b4a.objects.B4XViewWrapper _la_sp19 = null;
public anywheresoftware.b4a.objects.B4XViewWrapper _la_sp20 = null;
public anywheresoftware.b4a.objects.B4XViewWrapper _la_sp21 = null;
public anywheresoftware.b4a.objects.B4XViewWrapper _la_sp22 = null;
public anywheresoftware.b4a.objects.B4XViewWrapper _la_sp23 = null;
public anywheresoftware.b4a.objects.B4XViewWrapper _la_sp24 = null;
public anywheresoftware.b4a.objects.B4XViewWrapper _la_sp25 = null;
public anywheresoftware.b4a.objects.B4XViewWrapper _la_sp26 = null;
public anywheresoftware.b4a.objects.B4XViewWrapper _la_sp27 = null;
public anywheresoftware.b4a.objects.B4XViewWrapper _la_sp28 = null;
/**
 * On/off indicator. Its tag holds "ON" or "OFF", and BU_SP_onoff_Click reads that tag to decide
 * which way to switch.
 */
public anywheresoftware.b4a.objects.B4XViewWrapper _la_sp_onoff_circle = null;
public anywheresoftware.b4a.objects.B4XViewWrapper _la_sp_onoff_textx = null;
public anywheresoftware.b4a.objects.B4XViewWrapper _root = null;
public anywheresoftware.b4a.objects.B4XViewWrapper.XUI _xui = null;
/**
 * Language index into the text arrays of spr. It is copied from main._lg each time the page
 * appears.
 */
public int _lg = 0;
public anywheresoftware.b4a.objects.B4XViewWrapper _sv_spkte = null;
public anywheresoftware.b4a.objects.B4XViewWrapper _pa_schaltpunkte = null;
public anywheresoftware.b4a.objects.B4XViewWrapper _pa_su_grafik = null;
/**
 * Canvas bound to _pa_su_grafik in B4XPage_Created; the schedule graph is drawn on it.
 */
public anywheresoftware.b4a.objects.B4XCanvas _ca_su_grafik = null;
public anywheresoftware.b4a.objects.B4XViewWrapper _pa_sutime = null;
/**
 * Day, time and temperature selector lists. The item index picked in each list is kept as the tag
 * of the matching label (_la_select_day, _la_select_time, _la_select_temp).
 */
public b4a.example3.customlistview _clv_select_day = null;
public anywheresoftware.b4a.objects.B4XViewWrapper _la_select_day = null;
public b4a.example3.customlistview _clv_select_time = null;
public anywheresoftware.b4a.objects.B4XViewWrapper _la_select_time = null;
public anywheresoftware.b4a.objects.B4XViewWrapper _bu_select_time = null;
public b4a.example3.customlistview _clv_select_temp = null;
public anywheresoftware.b4a.objects.B4XViewWrapper _la_select_temp = null;
public anywheresoftware.b4a.objects.B4XViewWrapper _bu_select_day = null;
public anywheresoftware.b4a.objects.B4XViewWrapper _bu_select_temp = null;
public anywheresoftware.b4a.objects.B4XViewWrapper _pa_supunkt = null;
/**
 * Working copy of the switch points. Its arrays day, time, temp and text are used at indexes 1 to
 * 28 only.
 */
public thz.RFx_CLO.vr._sudata _sudata = null;
/**
 * Snapshot taken at the end of clockDecode. BU_suBack_Click compares against it to find unsaved
 * edits.
 */
public thz.RFx_CLO.vr._sudata _sudata_old = null;
/**
 * Number of the slot being edited, from 1 to 28. SP_ok writes the current selection into this
 * slot.
 */
public int _pktakt = 0;
/**
 * 1 when the schedule is switched on and 0 when it is off. It is kept in step with byte 64 of the
 * buffer.
 */
public int _suein = 0;
/**
 * Value of _suein at the last decode. BU_suBack_Click compares against it on leaving the page.
 */
public int _suein_old = 0;
public anywheresoftware.b4a.objects.B4XViewWrapper _la_toast = null;
/**
 * One-shot timer that hides the toast label. Its tick disables the timer again.
 */
public anywheresoftware.b4a.objects.Timer _toasttimer = null;
public anywheresoftware.b4a.objects.B4XViewWrapper _pa_block_clock = null;
public anywheresoftware.b4a.objects.B4XViewWrapper _la_suphonetime = null;
public anywheresoftware.b4a.objects.B4XViewWrapper _la_sustztime = null;
public anywheresoftware.b4a.objects.B4XViewWrapper _la_suname_mono = null;
public anywheresoftware.b4a.objects.B4XViewWrapper _la_clk_day = null;
public anywheresoftware.b4a.objects.B4XViewWrapper _la_clk_time = null;
public anywheresoftware.b4a.objects.B4XViewWrapper _la_clk_temp = null;
public anywheresoftware.b4a.objects.B4XViewWrapper _la_uhr_stz = null;
public anywheresoftware.b4a.objects.B4XViewWrapper _la_uhr_phone = null;
public anywheresoftware.b4a.objects.B4XViewWrapper _bu_clock_cancel = null;
public anywheresoftware.b4a.objects.B4XViewWrapper _bu_mon = null;
public anywheresoftware.b4a.objects.B4XViewWrapper _bu_die = null;
public anywheresoftware.b4a.objects.B4XViewWrapper _bu_mit = null;
public anywheresoftware.b4a.objects.B4XViewWrapper _bu_don = null;
public anywheresoftware.b4a.objects.B4XViewWrapper _bu_fre = null;
public anywheresoftware.b4a.objects.B4XViewWrapper _bu_sam = null;
public anywheresoftware.b4a.objects.B4XViewWrapper _bu_son = null;
public anywheresoftware.b4a.objects.B4XViewWrapper _la_clv_hide = null;
public anywheresoftware.b4a.objects.B4XViewWrapper _pa_nfc_clo = null;
public anywheresoftware.b4a.objects.B4XViewWrapper _la_nfc_meldung = null;
public anywheresoftware.b4a.objects.B4XViewWrapper _pa_blink = null;
public anywheresoftware.b4a.objects.B4XViewWrapper _la_check = null;
public anywheresoftware.b4a.objects.B4XViewWrapper _la_links = null;
public anywheresoftware.b4a.objects.LabelWrapper _la_unten = null;
public anywheresoftware.b4a.objects.PanelWrapper _pa_pkte = null;
public anywheresoftware.b4a.objects.B4XViewWrapper _bu_clk_read = null;
public b4a.example.dateutils _dateutils = null;
public thz.RFx_CLO.main _main = null;
public thz.RFx_CLO.ms _ms = null;
public thz.RFx_CLO.spr _spr = null;
public thz.RFx_CLO.vr _vr = null;
public thz.RFx_CLO.starter _starter = null;
public thz.RFx_CLO.b4xpages _b4xpages = null;
public thz.RFx_CLO.b4xcollections _b4xcollections = null;
public thz.RFx_CLO.xuiviewsutils _xuiviewsutils = null;
  /**
   * Dispatches only B4XPAGE_CREATED by name and returns SubNotFound for any other sub. The sender
   * is stored first so that Sender(ba) inside the called sub returns it.
   */
  @Override
  public Object callSub(String sub, Object sender, Object[] args) throws Exception {
BA.senderHolder.set(sender);
if (BA.fastSubCompare(sub, "B4XPAGE_CREATED"))
	return _b4xpage_created((anywheresoftware.b4a.objects.B4XViewWrapper) args[0]);
return BA.SubDelegator.SubNotFound;
}
/**
 * Runs once when the page is created. It loads both layouts and fills the time and temperature
 * lists, which do not depend on the language. It also binds the canvas, creates the data records
 * and sets the grid colours shared in ms.
 */
public String  _b4xpage_created(anywheresoftware.b4a.objects.B4XViewWrapper _root1) throws Exception{
_root = _root1;
_root.LoadLayout("RFx_editClock",ba);
_toasttimer.Initialize(ba,"toastTimer",(long) (3000));
// The slot layout goes into _pa_pkte, which refers to a view only after the main layout has been
// loaded.
_pa_pkte.LoadLayout("RFx_editClockSPx6M",ba);
anywheresoftware.b4a.keywords.Common.LogImpl("74653067",BA.NumberToString((float) (_pa_schaltpunkte.getLeft()/(double)2)),0);
// Moves the switch-point panel left by half of its current left position; a left of 200 px ends at
// 200 - 100 = 100.
_pa_schaltpunkte.setLeft((int) (_pa_schaltpunkte.getLeft()-(float) (_pa_schaltpunkte.getLeft()/(double)2)));
{
final int step55 = 1;
final int limit55 = 23;
// Builds 96 entries covering hours 0 to 23 in quarter-hour steps, so the item index equals hour ×
// 4 + minutes / 15. For example, 07:30 is index 7 × 4 + 2 = 30. clockDecode reads the time byte
// the same way, as a count of quarter hours.
for (int _hr_clk = (int) (0) ; (step55 > 0 && _hr_clk <= limit55) || (step55 < 0 && _hr_clk >= limit55); _hr_clk = ((int)(0 + _hr_clk + step55)) ) {
{
final int step56 = 15;
final int limit56 = (int) (45);
for (int _min_clk = (int) (0) ; (step56 > 0 && _min_clk <= limit56) || (step56 < 0 && _min_clk >= limit56); _min_clk = ((int)(0 + _min_clk + step56)) ) {
_clv_select_time._addtextitem(anywheresoftware.b4a.keywords.Common.NumberFormat(_hr_clk,(int) (2),(int) (0))+":"+anywheresoftware.b4a.keywords.Common.NumberFormat(_min_clk,(int) (2),(int) (0)),anywheresoftware.b4a.keywords.Common.NumberFormat(_hr_clk,(int) (2),(int) (0))+":"+anywheresoftware.b4a.keywords.Common.NumberFormat(_min_clk,(int) (2),(int) (0)));
 }
};
 }
};
// Tag 0 selects "00:00".
_la_select_time.setTag(((Object)(0)));
{
final int step62 = 1;
final int limit62 = (int) (39);
// Builds 70 entries from 5.0 °C to 39.5 °C in half degrees, so index k shows 5 + k / 2 degrees.
// Index 30 shows 20.0 °C, the same value clockDecode derives from a temperature byte of 30.
for (int _tmp = (int) (5) ; (step62 > 0 && _tmp <= limit62) || (step62 < 0 && _tmp >= limit62); _tmp = ((int)(0 + _tmp + step62)) ) {
{
final int step63 = 5;
final int limit63 = (int) (5);
// The inner loop runs twice, with tz 0 and tz 5, which gives the ".0" and ".5" item for each whole
// degree.
for (int _tz = (int) (0) ; (step63 > 0 && _tz <= limit63) || (step63 < 0 && _tz >= limit63); _tz = ((int)(0 + _tz + step63)) ) {
_clv_select_temp._addtextitem(anywheresoftware.b4a.keywords.Common.NumberFormat(_tmp,(int) (1),(int) (0))+"."+anywheresoftware.b4a.keywords.Common.NumberFormat(_tz,(int) (1),(int) (0))+" \u00b0C",anywheresoftware.b4a.keywords.Common.NumberFormat(_tmp,(int) (1),(int) (0))+"."+anywheresoftware.b4a.keywords.Common.NumberFormat(_tz,(int) (1),(int) (0))+" \u00b0C");
 }
};
 }
};
// Tag 0 selects the first entry, 5.0 °C.
_la_select_temp.setTag(((Object)(0)));
// The edit panel spans the page width and sits 110 dip below the top.
_pa_supunkt.setWidth(_root.getWidth());
_pa_supunkt.setTop(anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (110)));
_pa_supunkt.setLeft(anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (0)));
// The grid colours are static fields in ms, so they apply wherever ms draws.
thz.RFx_CLO.ms._color_grid_white = anywheresoftware.b4a.keywords.Common.Colors.RGB((int) (220),(int) (220),(int) (220));
thz.RFx_CLO.ms._color_grid_gray = anywheresoftware.b4a.keywords.Common.Colors.RGB((int) (80),(int) (80),(int) (80));
_ca_su_grafik.Initialize(_pa_su_grafik);
// Both records get their arrays here; clockDecode and the click handlers rely on those arrays
// existing.
_sudata.Initialize();
_sudata_old.Initialize();
_pageresize();
return "";
}
/**
 * Records the current time in vr._zeitanf whenever the page is hidden.
 */
public String  _b4xpage_disappear() throws Exception{
anywheresoftware.b4a.keywords.Common.LogImpl("74784129","B4XPage_Disappear",0);
thz.RFx_CLO.vr._zeitanf = anywheresoftware.b4a.keywords.Common.DateTime.getNow();
return "";
}
/**
 * Starts the resumable Appear routine. It runs up to its first Sleep or WaitFor and then continues
 * later, so this call returns before any NFC transfer has finished.
 */
public void  _b4xpage_appear() throws Exception {
ResumableSub_B4XPage_Appear rsub = new ResumableSub_B4XPage_Appear(this);
rsub.resume(ba, null);
}
/**
 * Each return inside resume pauses the routine after a Sleep or WaitFor, and the next call
 * continues at the stored state. _result holds the Boolean delivered by the awaited "complete"
 * event.
 */
public static class ResumableSub_B4XPage_Appear extends BA.ResumableSub {
public ResumableSub_B4XPage_Appear(thz.RFx_CLO.p_clk parent) {
this.parent = parent;
}
thz.RFx_CLO.p_clk parent;
boolean _result = false;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
return;

// Sets the language and closes the slot editor first, so the day list and labels are in the
// current language before any data is decoded.
case 0:
this.state = 1;
anywheresoftware.b4a.keywords.Common.LogImpl("74849665","Clk Appear",0);
parent._sprache_setzen();
parent._bu_pktback_click();
if (true) break;

// Coming from "main" or "p_CLO", the routine only sets the command to "readClk" and goes straight
// to decoding what is already in the buffer. Only when vr._aktpage is already "p_Clk" does it talk
// to the unit. Any other page value also goes straight to decoding.
case 1:
this.state = 32;
if (parent._vr._aktpage.equals("main")) { 
this.state = 3;
}else if (parent._vr._aktpage.equals("p_CLO")) { 
this.state = 5;
}else if (parent._vr._aktpage.equals("p_Clk")) { 
this.state = 7;
}if (true) break;

case 3:
this.state = 32;
parent._vr._befehl = "readClk";
if (true) break;

case 5:
this.state = 32;
parent._vr._befehl = "readClk";
if (true) break;

case 7:
this.state = 8;
if (true) break;

// With vr._aktpage at "p_Clk", the command chooses the transfer. A command other than "readClk" or
// "writeClk" skips the transfer and goes straight to decoding.
case 8:
this.state = 31;
if (parent._vr._befehl.equals("readClk")) { 
this.state = 10;
}else if (parent._vr._befehl.equals("writeClk")) { 
this.state = 24;
}if (true) break;

// Read path: waits 300 ms, then waits for the main page's read_nfc to raise "complete" and keeps
// its Boolean result.
case 10:
this.state = 11;
anywheresoftware.b4a.keywords.Common.Sleep(ba,this,(int) (300));
this.state = 33;
return;
case 33:
this.state = 11;
anywheresoftware.b4a.keywords.Common.WaitFor("complete", ba, this, (Object)(parent._b4xpages._mainpage(ba)._read_nfc()));
this.state = 34;
return;
case 34:
this.state = 11;
_result = (Boolean) result[0];
if (true) break;

// A false result is only logged; vr._dataok decides what happens next.
case 11:
this.state = 16;
if (!_result) { 
this.state = 13;
}if (true) break;

case 13:
this.state = 16;
anywheresoftware.b4a.keywords.Common.LogImpl("74849688","false",0);
if (true) break;

case 16:
this.state = 17;
if (true) break;

// With good data the buffer is decoded and the flash panel is shown. Without it a toast appears
// and the routine ends here, so vr._aktpage keeps its value and the final decode does not run.
case 17:
this.state = 22;
if (parent._vr._dataok) { 
this.state = 19;
}else {
this.state = 21;
}if (true) break;

case 19:
this.state = 22;
parent._clockdecode();
parent._blink();
if (true) break;

case 21:
this.state = 22;
parent._toastshow(parent._spr._t_verbindung_unterbrochen[parent._lg],"mitte",(int) (3000));
if (true) return ;

case 22:
this.state = 31;
if (true) break;

// Write path: waits 300 ms, then waits for the main page's write_clk to raise "complete".
case 24:
this.state = 25;
anywheresoftware.b4a.keywords.Common.Sleep(ba,this,(int) (300));
this.state = 35;
return;
case 35:
this.state = 25;
anywheresoftware.b4a.keywords.Common.WaitFor("complete", ba, this, (Object)(parent._b4xpages._mainpage(ba)._write_clk()));
this.state = 36;
return;
case 36:
this.state = 25;
_result = (Boolean) result[0];
if (true) break;

// On failure the prompt panel closes, the command falls back to "readClk" and the routine ends
// before the final decode. On success the write confirmation is shown for about three seconds
// while this routine goes on.
case 25:
this.state = 30;
if (!_result) { 
this.state = 27;
}else {
this.state = 29;
}if (true) break;

case 27:
this.state = 30;
anywheresoftware.b4a.keywords.Common.LogImpl("74849706","false",0);
parent._toastshow(parent._spr._t_verbindung_unterbrochen[parent._lg],"mitte",(int) (3000));
parent._hidepanfcclk();
parent._vr._befehl = "readClk";
if (true) return ;

case 29:
this.state = 30;
parent._waitandhidepa_nfc_clk();
if (true) break;

// Every write that reaches this point sets the command back to "readClk", so the next appearance
// reads again.
case 30:
this.state = 31;
parent._vr._befehl = "readClk";
if (true) break;

case 31:
this.state = 32;
if (true) break;

// Each path that does not end early decodes the buffer and marks this page as current, which sends
// the next appearance into the NFC branch. After a successful read, clockDecode has already run
// once in state 19 and runs again here.
case 32:
this.state = -1;
parent._clockdecode();
parent._vr._aktpage = "p_Clk";
if (true) break;

    }
}
}
}
/**
 * Starts the flash routine and returns at once.
 */
public void  _blink() throws Exception {
ResumableSub_blink rsub = new ResumableSub_blink(this);
rsub.resume(ba, null);
}
/**
 * Shows _pa_blink in front for 200 ms and hides it, then waits another 1800 ms before ending; the
 * second wait changes nothing on screen.
 */
public static class ResumableSub_blink extends BA.ResumableSub {
public ResumableSub_blink(thz.RFx_CLO.p_clk parent) {
this.parent = parent;
}
thz.RFx_CLO.p_clk parent;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
return;

case 0:
parent._pa_blink.setVisible(anywheresoftware.b4a.keywords.Common.True);
parent._pa_blink.BringToFront();
anywheresoftware.b4a.keywords.Common.Sleep(ba,this,(int) (200));
this.state = 1;
return;
case 1:
parent._pa_blink.setVisible(anywheresoftware.b4a.keywords.Common.False);
anywheresoftware.b4a.keywords.Common.Sleep(ba,this,(int) (1800));
this.state = 2;
return;
case 2:
this.state = -1;
if (true) break;

            }
        }
    }
}
/**
 * Closes the slot editor without storing anything: the lists go to the back, the selector buttons
 * return, and the blocking and edit panels are hidden. Appear calls it as well, so the page always
 * opens with the editor closed.
 */
public String  _bu_pktback_click() throws Exception{
anywheresoftware.b4a.keywords.Common.LogImpl("75898241","BU_pktBack_Click",0);
_clv_select_day._asview().SendToBack();
_clv_select_time._asview().SendToBack();
_clv_select_temp._asview().SendToBack();
_showbuttons();
_pa_block_clock.setVisible(anywheresoftware.b4a.keywords.Common.False);
_pa_supunkt.setVisible(anywheresoftware.b4a.keywords.Common.False);
return "";
}
/**
 * Resets the three selectors to an empty day, 00:00 and 20.0 °C. Each tag gets the list index that
 * SP_ok will store as the slot byte: 0, 0 and 30. The edit panel stays open.
 */
public String  _bu_pktclear_click() throws Exception{
_clv_select_day._jumptoitem((int) (0));
_la_select_day.setText(BA.ObjectToCharSequence("- - - - -"));
_la_select_day.setTag(((Object)(0)));
_clv_select_time._jumptoitem((int) (0));
_la_select_time.setText(BA.ObjectToCharSequence("00:00"));
_la_select_time.setTag(((Object)(0)));
_clv_select_temp._jumptoitem((int) (30));
_la_select_temp.setText(BA.ObjectToCharSequence("20.0 \u00b0C"));
_la_select_temp.setTag(((Object)(30)));
_clv_select_day._asview().SendToBack();
_clv_select_time._asview().SendToBack();
_clv_select_temp._asview().SendToBack();
_showbuttons();
return "";
}
/**
 * SP_ok must run before su_sort, because SP_ok writes the selection into slot _pktakt and su_sort
 * then rebuilds every slot label and may renumber the slots.
 */
public String  _bu_pktok_click() throws Exception{
anywheresoftware.b4a.keywords.Common.LogImpl("75963777","BU_pktOK_Click",0);
_sp_ok();
_su_sort();
_clv_select_day._asview().SendToBack();
_clv_select_time._asview().SendToBack();
_clv_select_temp._asview().SendToBack();
_showbuttons();
_pa_block_clock.setVisible(anywheresoftware.b4a.keywords.Common.False);
_pa_supunkt.setVisible(anywheresoftware.b4a.keywords.Common.False);
return "";
}
/**
 * Scrolls the day list to the item held in the label tag and brings the list to the front. The
 * selector buttons stay hidden until an item is picked or the editor closes.
 */
public String  _bu_select_day_click() throws Exception{
_clv_select_day._jumptoitem((int)(BA.ObjectToNumber(_la_select_day.getTag())));
_clv_select_day._asview().BringToFront();
_hidebuttons();
return "";
}
/**
 * Works like the day selector, but for the temperature list.
 */
public String  _bu_select_temp_click() throws Exception{
_clv_select_temp._jumptoitem((int)(BA.ObjectToNumber(_la_select_temp.getTag())));
_clv_select_temp._asview().BringToFront();
_hidebuttons();
return "";
}
/**
 * Starts a routine that pauses 10 ms before opening the time list.
 */
public void  _bu_select_time_click() throws Exception {
ResumableSub_BU_select_time_Click rsub = new ResumableSub_BU_select_time_Click(this);
rsub.resume(ba, null);
}
/**
 * After the 10 ms pause, scrolls the list to the tagged time, brings it to the front and hides the
 * selector buttons.
 */
public static class ResumableSub_BU_select_time_Click extends BA.ResumableSub {
public ResumableSub_BU_select_time_Click(thz.RFx_CLO.p_clk parent) {
this.parent = parent;
}
thz.RFx_CLO.p_clk parent;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
return;

case 0:
anywheresoftware.b4a.keywords.Common.Sleep(ba,this,(int) (10));
this.state = 1;
return;
case 1:
this.state = -1;
parent._clv_select_time._jumptoitem((int)(BA.ObjectToNumber(parent._la_select_time.getTag())));
parent._clv_select_time._asview().BringToFront();
parent._hidebuttons();
if (true) break;

            }
        }
    }
}
/**
 * Toggles the on/off indicator by its tag: "OFF" switches to on, and any other tag switches to
 * off. Besides the display, it sets _suein and writes 1 or 0 straight into byte 64 of the shared
 * buffer, the same byte clockDecode reads. The new state is therefore already in the buffer before
 * the next write.
 */
public String  _bu_sp_onoff_click() throws Exception{
if (_la_sp_onoff_circle.getTag().equals((Object)("OFF"))) { 
_la_sp_onoff_circle.setColor(anywheresoftware.b4a.keywords.Common.Colors.RGB((int) (0),(int) (200),(int) (0)));
_la_sp_onoff_textx.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.White);
_la_sp_onoff_textx.setText(BA.ObjectToCharSequence(_spr._t_on[_lg]));
_la_sp_onoff_circle.setTag(((Object)("ON")));
_suein = (int) (1);
_vr._bnfc[(int) (64)] = (byte) (1);
 }else {
_la_sp_onoff_circle.setColor(anywheresoftware.b4a.keywords.Common.Colors.RGB((int) (128),(int) (0),(int) (0)));
_la_sp_onoff_textx.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.LightGray);
_la_sp_onoff_textx.setText(BA.ObjectToCharSequence(_spr._t_off[_lg]));
_la_sp_onoff_circle.setTag(((Object)("OFF")));
_suein = (int) (0);
_vr._bnfc[(int) (64)] = (byte) (0);
 };
return "";
}
/**
 * Starts the leave routine, which may ask before discarding edits.
 */
public void  _bu_suback_click() throws Exception {
ResumableSub_BU_suBack_Click rsub = new ResumableSub_BU_suBack_Click(this);
rsub.resume(ba, null);
}
/**
 * Packs _sudata into the buffer and looks for the first slot that differs from _sudata_old. When a
 * slot or the on/off state has changed, it asks the user, then switches to p_CLO or to the main
 * page.
 */
public static class ResumableSub_BU_suBack_Click extends BA.ResumableSub {
public ResumableSub_BU_suBack_Click(thz.RFx_CLO.p_clk parent) {
this.parent = parent;
}
thz.RFx_CLO.p_clk parent;
int _i = 0;
int _n = 0;
Object _sf = null;
int _result = 0;
int step3;
int limit3;
int step10;
int limit10;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
return;

// _i is the buffer offset; it starts at byte 68 and grows by 4 for each slot.
case 0:
this.state = 1;
anywheresoftware.b4a.keywords.Common.LogImpl("75242881","BU_suBack_Click",0);
_i = (int) (68);
_n = 0;
if (true) break;

// Slot n goes to bytes 68 + 4 × (n − 1) through 71 + 4 × (n − 1), so slot 28 ends at byte 179.
case 1:
this.state = 4;
step3 = 1;
limit3 = 28;
_n = (int) (1) ;
this.state = 29;
if (true) break;

case 29:
this.state = 4;
if ((step3 > 0 && _n <= limit3) || (step3 < 0 && _n >= limit3)) this.state = 3;
if (true) break;

case 30:
this.state = 29;
_n = ((int)(0 + _n + step3)) ;
if (true) break;

case 3:
this.state = 30;
// switch points start at byte 68, four bytes each: time, day, temperature, reserved
parent._vr._bnfc[_i] = parent._sudata.time[_n];
parent._vr._bnfc[(int) (_i+1)] = parent._sudata.day[_n];
parent._vr._bnfc[(int) (_i+2)] = parent._sudata.temp[_n];
parent._vr._bnfc[(int) (_i+3)] = (byte) (0);
_i = (int) (_i+4);
if (true) break;

// The second loop walks slots 1 to 28. When no slot differs, it runs out and leaves _n at 29.
case 4:
this.state = 13;
step10 = 1;
limit10 = 28;
_n = (int) (1) ;
this.state = 31;
if (true) break;

case 31:
this.state = 13;
if ((step10 > 0 && _n <= limit10) || (step10 < 0 && _n >= limit10)) this.state = 6;
if (true) break;

case 32:
this.state = 31;
_n = ((int)(0 + _n + step10)) ;
if (true) break;

case 6:
this.state = 7;
if (true) break;

case 7:
this.state = 12;
if (parent._sudata_old.day[_n]!=parent._sudata.day[_n] || parent._sudata_old.time[_n]!=parent._sudata.time[_n] || parent._sudata_old.temp[_n]!=parent._sudata.temp[_n]) { 
this.state = 9;
}if (true) break;

case 9:
// first changed switch point found: leave the loop with _n pointing at it
this.state = 13;
if (true) break;

case 12:
this.state = 32;
if (true) break;

// For example, if slot 5 changed, _n is 5 and the question is asked. If no slot changed but the
// on/off state did, _n is 29 and the question is still asked.
case 13:
this.state = 14;
anywheresoftware.b4a.keywords.Common.LogImpl("75242909",BA.NumberToString(_n),0);
if (true) break;

case 14:
this.state = 23;
if (_n<29 || parent._suein!=parent._suein_old) { 
this.state = 16;
}if (true) break;

// Opens a message box with an empty positive-button text, the "no" text as the negative button and
// the "cancel" text as the cancel button. The routine then waits for "msgbox_result".
case 16:
this.state = 17;
_sf = parent._xui.Msgbox2Async(ba,BA.ObjectToCharSequence(""),BA.ObjectToCharSequence(parent._spr._t_schaltuhr_im_rfx_speichern[parent._lg]),"",parent._spr._t_no[parent._lg],parent._spr._t_cancel[parent._lg],(anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper(), (android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.Null)));
anywheresoftware.b4a.keywords.Common.WaitFor("msgbox_result", ba, this, _sf);
this.state = 33;
return;
case 33:
this.state = 17;
_result = (Integer) result[0];
if (true) break;

case 17:
this.state = 22;
// -2: the negative button was pressed
if (_result==-2) { 
this.state = 19;
}if (true) break;

// The negative answer ends the routine and the page stays open; any other answer goes on to
// leaving the page.
case 19:
this.state = 22;
if (true) return ;

case 22:
this.state = 23;
if (true) break;

// In both branches the next page gets the command "readCLO". With good data p_CLO is shown;
// otherwise vr._aktpage becomes "main" and the main page is shown.
case 23:
this.state = 28;
if (parent._vr._dataok) { 
this.state = 25;
}else {
this.state = 27;
}if (true) break;

case 25:
this.state = 28;
parent._vr._befehl = "readCLO";
parent._b4xpages._showpage(ba,"p_CLO");
if (true) break;

case 27:
this.state = 28;
parent._vr._befehl = "readCLO";
parent._vr._aktpage = "main";
parent._b4xpages._showpage(ba,"Mainpage");
if (true) break;

case 28:
this.state = -1;
if (true) break;

    }
}
}
}
/**
 * Cancels a pending write: the command goes back to "readClk" and the prompt panel closes. The
 * buffer keeps whatever BU_suWrite_Click copied into it.
 */
public String  _bu_suclrwrite_click() throws Exception{
_vr._befehl = "readClk";
_pa_nfc_clo.setVisible(anywheresoftware.b4a.keywords.Common.False);
return "";
}
/**
 * Prepares a write. It copies slots 1 to 28 into bytes 68 to 179 of the buffer, shows the prompt
 * panel and sets the command to "writeClk". The transfer itself is done by the Appear routine when
 * it finds this command.
 */
public String  _bu_suwrite_click() throws Exception{
int _index = 0;
_index = (int) (68);
{
final int step64 = 1;
final int limit64 = 28;
for (int _i = (int) (1) ; (step64 > 0 && _i <= limit64) || (step64 < 0 && _i >= limit64); _i = ((int)(0 + _i + step64)) ) {
_vr._bnfc[_index] = _sudata.time[_i];
_vr._bnfc[(int) (_index+1)] = _sudata.day[_i];
_vr._bnfc[(int) (_index+2)] = _sudata.temp[_i];
_vr._bnfc[(int) (_index+3)] = (byte) (0);
_index = (int) (_index+4);
 }
};
// Uses main._lg, which equals _lg once _sprache_setzen has run.
_la_nfc_meldung.setText(BA.ObjectToCharSequence(_spr._t_please_hold_over_the_rfm_unit[_main._lg]));
_pa_nfc_clo.setVisible(anywheresoftware.b4a.keywords.Common.True);
_pa_nfc_clo.BringToFront();
_vr._befehl = "writeClk";
return "";
}
/**
 * Opens the editor for the slot named by the sender's tag. Tags 1 to 28 pick that slot directly;
 * tags above 30 first create a new switch point.
 */
public String  _bu_sux_click() throws Exception{
anywheresoftware.b4a.objects.ButtonWrapper _pbut = null;
int _index = 0;
anywheresoftware.b4a.keywords.Common.LogImpl("76094849","BU_Sux_Click",0);
_pbut = new anywheresoftware.b4a.objects.ButtonWrapper();
_pbut = (anywheresoftware.b4a.objects.ButtonWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.ButtonWrapper(), (android.widget.Button)(anywheresoftware.b4a.keywords.Common.Sender(ba)));
_pktakt = (int)(BA.ObjectToNumber(_pbut.getTag()));
anywheresoftware.b4a.keywords.Common.LogImpl("76094855","BU_Sux_Tag: "+BA.NumberToString(_pktakt),0);
_index = _pktakt;
// tags above 30 add a new switch point for day (tag - 30) in the first free slot
if (_index>30) { 
_index = (int) (_index-30);
{
final int step12 = 1;
final int limit12 = 28;
// Slots 1 to 28 are searched for a free day (day 0). The new slot starts at temperature 30
// (20.0 °C) and keeps its time byte.
for (int _i = (int) (1) ; (step12 > 0 && _i <= limit12) || (step12 < 0 && _i >= limit12); _i = ((int)(0 + _i + step12)) ) {
// For example, tag 33 means day 3. If slots 1 to 4 are in use and slot 5 has day 0, slot 5 gets
// day 3 and temperature 30, and _index becomes 5.
if (_sudata.day[_i]==0) { 
_sudata.day[_i] = (byte) (_index);
_sudata.temp[_i] = (byte) (30);
_index = _i;
if (true) break;
 };
 }
};
 };
// The selector tags are loaded with the slot's raw bytes, which also serve as list indexes. Day 0
// is "- - - - -", 1 is all days and 2 to 8 are single days; the time and temperature bytes index
// the lists built in B4XPage_Created.
_pktakt = _index;
_la_select_day.setTag(((Object)(_sudata.day[_pktakt])));
_la_select_time.setTag(((Object)(_sudata.time[_pktakt])));
anywheresoftware.b4a.keywords.Common.LogImpl("76094874","LA_select_time.Tag: "+BA.ObjectToString(_la_select_time.getTag()),0);
_la_select_temp.setTag(((Object)(_sudata.temp[_pktakt])));
anywheresoftware.b4a.keywords.Common.LogImpl("76094877","LA_select_temp.Tag: "+BA.ObjectToString(_la_select_temp.getTag()),0);
// Shows the edit panel with labels filled from these tags.
_supunkteingabe_anzeigen();
return "";
}
/**
 * Gives every field a fresh wrapper or value. It runs from innerInitialize, before any layout is
 * loaded into these wrappers.
 */
public String  _class_globals() throws Exception{
_bu_1 = new anywheresoftware.b4a.objects.B4XViewWrapper();
_bu_2 = new anywheresoftware.b4a.objects.B4XViewWrapper();
_bu_3 = new anywheresoftware.b4a.objects.B4XViewWrapper();
_bu_4 = new anywheresoftware.b4a.objects.B4XViewWrapper();
_bu_5 = new anywheresoftware.b4a.objects.B4XViewWrapper();
_bu_6 = new anywheresoftware.b4a.objects.B4XViewWrapper();
_bu_7 = new anywheresoftware.b4a.objects.B4XViewWrapper();
_bu_8 = new anywheresoftware.b4a.objects.B4XViewWrapper();
_bu_9 = new anywheresoftware.b4a.objects.B4XViewWrapper();
_bu_10 = new anywheresoftware.b4a.objects.B4XViewWrapper();
_bu_11 = new anywheresoftware.b4a.objects.B4XViewWrapper();
_bu_12 = new anywheresoftware.b4a.objects.B4XViewWrapper();
_bu_13 = new anywheresoftware.b4a.objects.B4XViewWrapper();
_bu_14 = new anywheresoftware.b4a.objects.B4XViewWrapper();
_bu_15 = new anywheresoftware.b4a.objects.B4XViewWrapper();
_bu_16 = new anywheresoftware.b4a.objects.B4XViewWrapper();
_bu_17 = new anywheresoftware.b4a.objects.B4XViewWrapper();
_bu_18 = new anywheresoftware.b4a.objects.B4XViewWrapper();
_bu_19 = new anywheresoftware.b4a.objects.B4XViewWrapper();
_bu_20 = new anywheresoftware.b4a.objects.B4XViewWrapper();
_bu_21 = new anywheresoftware.b4a.objects.B4XViewWrapper();
_bu_22 = new anywheresoftware.b4a.objects.B4XViewWrapper();
_bu_23 = new anywheresoftware.b4a.objects.B4XViewWrapper();
_bu_24 = new anywheresoftware.b4a.objects.B4XViewWrapper();
_bu_25 = new anywheresoftware.b4a.objects.B4XViewWrapper();
_bu_26 = new anywheresoftware.b4a.objects.B4XViewWrapper();
_bu_27 = new anywheresoftware.b4a.objects.B4XViewWrapper();
_bu_28 = new anywheresoftware.b4a.objects.B4XViewWrapper();
_la_sp1 = new anywheresoftware.b4a.objects.B4XViewWrapper();
_la_sp2 = new anywheresoftware.b4a.objects.B4XViewWrapper();
_la_sp3 = new anywheresoftware.b4a.objects.B4XViewWrapper();
_la_sp4 = new anywheresoftware.b4a.objects.B4XViewWrapper();
_la_sp5 = new anywheresoftware.b4a.objects.B4XViewWrapper();
_la_sp6 = new anywheresoftware.b4a.objects.B4XViewWrapper();
_la_sp7 = new anywheresoftware.b4a.objects.B4XViewWrapper();
_la_sp8 = new anywheresoftware.b4a.objects.B4XViewWrapper();
_la_sp9 = new anywheresoftware.b4a.objects.B4XViewWrapper();
_la_sp10 = new anywheresoftware.b4a.objects.B4XViewWrapper();
_la_sp11 = new anywheresoftware.b4a.objects.B4XViewWrapper();
_la_sp12 = new anywheresoftware.b4a.objects.B4XViewWrapper();
_la_sp13 = new anywheresoftware.b4a.objects.B4XViewWrapper();
_la_sp14 = new anywheresoftware.b4a.objects.B4XViewWrapper();
_la_sp15 = new anywheresoftware.b4a.objects.B4XViewWrapper();
_la_sp16 = new anywheresoftware.b4a.objects.B4XViewWrapper();
_la_sp17 = new anywheresoftware.b4a.objects.B4XViewWrapper();
_la_sp18 = new anywheresoftware.b4a.objects.B4XViewWrapper();
_la_sp19 = new anywheresoftware.b4a.objects.B4XViewWrapper();
_la_sp20 = new anywheresoftware.b4a.objects.B4XViewWrapper();
_la_sp21 = new anywheresoftware.b4a.objects.B4XViewWrapper();
_la_sp22 = new anywheresoftware.b4a.objects.B4XViewWrapper();
_la_sp23 = new anywheresoftware.b4a.objects.B4XViewWrapper();
_la_sp24 = new anywheresoftware.b4a.objects.B4XViewWrapper();
_la_sp25 = new anywheresoftware.b4a.objects.B4XViewWrapper();
_la_sp26 = new anywheresoftware.b4a.objects.B4XViewWrapper();
_la_sp27 = new anywheresoftware.b4a.objects.B4XViewWrapper();
_la_sp28 = new anywheresoftware.b4a.objects.B4XViewWrapper();
_la_sp_onoff_circle = new anywheresoftware.b4a.objects.B4XViewWrapper();
_la_sp_onoff_textx = new anywheresoftware.b4a.objects.B4XViewWrapper();
_root = new anywheresoftware.b4a.objects.B4XViewWrapper();
_xui = new anywheresoftware.b4a.objects.B4XViewWrapper.XUI();
_lg = 0;
_sv_spkte = new anywheresoftware.b4a.objects.B4XViewWrapper();
_pa_schaltpunkte = new anywheresoftware.b4a.objects.B4XViewWrapper();
_pa_su_grafik = new anywheresoftware.b4a.objects.B4XViewWrapper();
_ca_su_grafik = new anywheresoftware.b4a.objects.B4XCanvas();
_pa_sutime = new anywheresoftware.b4a.objects.B4XViewWrapper();
_clv_select_day = new b4a.example3.customlistview();
_la_select_day = new anywheresoftware.b4a.objects.B4XViewWrapper();
_clv_select_time = new b4a.example3.customlistview();
_la_select_time = new anywheresoftware.b4a.objects.B4XViewWrapper();
_bu_select_time = new anywheresoftware.b4a.objects.B4XViewWrapper();
_clv_select_temp = new b4a.example3.customlistview();
_la_select_temp = new anywheresoftware.b4a.objects.B4XViewWrapper();
_bu_select_day = new anywheresoftware.b4a.objects.B4XViewWrapper();
_bu_select_temp = new anywheresoftware.b4a.objects.B4XViewWrapper();
_pa_supunkt = new anywheresoftware.b4a.objects.B4XViewWrapper();
_sudata = new thz.RFx_CLO.vr._sudata();
_sudata_old = new thz.RFx_CLO.vr._sudata();
_pktakt = 0;
_suein = 0;
_suein_old = 0;
_la_toast = new anywheresoftware.b4a.objects.B4XViewWrapper();
_toasttimer = new anywheresoftware.b4a.objects.Timer();
_pa_block_clock = new anywheresoftware.b4a.objects.B4XViewWrapper();
_la_suphonetime = new anywheresoftware.b4a.objects.B4XViewWrapper();
_la_sustztime = new anywheresoftware.b4a.objects.B4XViewWrapper();
_la_suname_mono = new anywheresoftware.b4a.objects.B4XViewWrapper();
_la_clk_day = new anywheresoftware.b4a.objects.B4XViewWrapper();
_la_clk_time = new anywheresoftware.b4a.objects.B4XViewWrapper();
_la_clk_temp = new anywheresoftware.b4a.objects.B4XViewWrapper();
_la_uhr_stz = new anywheresoftware.b4a.objects.B4XViewWrapper();
_la_uhr_phone = new anywheresoftware.b4a.objects.B4XViewWrapper();
_bu_clock_cancel = new anywheresoftware.b4a.objects.B4XViewWrapper();
_bu_mon = new anywheresoftware.b4a.objects.B4XViewWrapper();
_bu_die = new anywheresoftware.b4a.objects.B4XViewWrapper();
_bu_mit = new anywheresoftware.b4a.objects.B4XViewWrapper();
_bu_don = new anywheresoftware.b4a.objects.B4XViewWrapper();
_bu_fre = new anywheresoftware.b4a.objects.B4XViewWrapper();
_bu_sam = new anywheresoftware.b4a.objects.B4XViewWrapper();
_bu_son = new anywheresoftware.b4a.objects.B4XViewWrapper();
_la_clv_hide = new anywheresoftware.b4a.objects.B4XViewWrapper();
_pa_nfc_clo = new anywheresoftware.b4a.objects.B4XViewWrapper();
_la_nfc_meldung = new anywheresoftware.b4a.objects.B4XViewWrapper();
_pa_blink = new anywheresoftware.b4a.objects.B4XViewWrapper();
_la_check = new anywheresoftware.b4a.objects.B4XViewWrapper();
_la_links = new anywheresoftware.b4a.objects.B4XViewWrapper();
_la_unten = new anywheresoftware.b4a.objects.LabelWrapper();
_pa_pkte = new anywheresoftware.b4a.objects.PanelWrapper();
_bu_clk_read = new anywheresoftware.b4a.objects.B4XViewWrapper();
return "";
}
/**
 * Unpacks the buffer read from the unit. Header bytes go into the name label, byte 64 into the
 * on/off indicator, and bytes 68 to 179 into slots 1 to 28 of _sudata, each with a display text.
 * It then draws the graph, lets su_sort arrange the slots and takes the snapshot that
 * BU_suBack_Click compares against. When byte 60 is not zero, it also shows a toast.
 */
public String  _clockdecode() throws Exception{
byte[] _nfc = null;
String _weekday = "";
String _hour = "";
String _minute = "";
String _sys_adr = "";
int _index = 0;
byte _dayval = 0;
byte _timeval = 0;
byte _tempval = 0;
String _daytext = "";
String _timetext = "";
String _temptext = "";
anywheresoftware.b4a.keywords.Common.LogImpl("75046273","clockDecode",0);
// _nfc is the same array as vr._bnfc, not a copy.
_nfc = thz.RFx_CLO.vr._bnfc;
// byte 14: weekday of the unit clock (2 = Monday ... 8 = Sunday)
switch (BA.switchObjectToInt(_nfc[14],(byte) 2,(byte) 3,(byte) 4,(byte) 5,(byte) 6,(byte) 7,(byte) 8)) {
case 0:
_weekday = _spr._t_montag[_lg];
 break;
case 1:
_weekday = _spr._t_dienstag[_lg];
 break;
case 2:
_weekday = _spr._t_mittwoch[_lg];
 break;
case 3:
_weekday = _spr._t_donnerstag[_lg];
 break;
case 4:
_weekday = _spr._t_freitag[_lg];
 break;
case 5:
_weekday = _spr._t_samstag[_lg];
 break;
case 6:
_weekday = _spr._t_sonntag[_lg];
 break;
default:
_weekday = "??";
 break;
}
;
// Hour comes from byte 13 and minute from byte 12, each with two digits. Values outside 0–23 or
// 0–59 are shown as "??".
_hour = _nfc[13] <= 23 && _nfc[13] >= 0 ? anywheresoftware.b4a.keywords.Common.NumberFormat(_nfc[13],(int) (2),(int) (0)) : "??";
_minute = _nfc[12] <= 59 && _nfc[12] >= 0 ? anywheresoftware.b4a.keywords.Common.NumberFormat(_nfc[12],(int) (2),(int) (0)) : "??";
// The system address is bytes 0 and 1 read as an unsigned little-endian number with at least four
// digits and no grouping, then a dot and byte 2. For example, bytes 0x34 and 0x12 give 52 + 18 ×
// 256 = 4660. _tounsigned makes a byte of 0xFF count as 255 rather than −1.
_sys_adr = anywheresoftware.b4a.keywords.Common.NumberFormat2(_tounsigned(_nfc[0])+_tounsigned(_nfc[1])*256,(int) (4),(int) (0),(int) (0),false)+"."+BA.NumberToString(_nfc[2]);
// Bit 7 of byte 28 picks the unit name: clear gives "RFM" and set gives "RFW".
if (anywheresoftware.b4a.keywords.Common.Bit.And((int) (_nfc[28]),(int) (128))==0) { 
thz.RFx_CLO.vr._unit = "RFM";
 }else {
thz.RFx_CLO.vr._unit = "RFW";
 };
// An unknown weekday marks the unit as "RFx" and hides the name label; vr._unitname then keeps its
// previous value.
if (_weekday.equals("??")) { 
thz.RFx_CLO.vr._unit = "RFx";
_la_suname_mono.setVisible(anywheresoftware.b4a.keywords.Common.False);
 }else {
thz.RFx_CLO.vr._unitname = thz.RFx_CLO.vr._unit+"   -   "+_sys_adr;
_la_suname_mono.setText(BA.ObjectToCharSequence("       "+thz.RFx_CLO.vr._unitname+"   -   "+_weekday+", "+_hour+":"+_minute));
_la_suname_mono.setTextSize((float) (16));
_la_suname_mono.setVisible(anywheresoftware.b4a.keywords.Common.True);
 };
anywheresoftware.b4a.keywords.Common.LogImpl("75046320","ON/OFF: "+BA.NumberToString(thz.RFx_CLO.vr._bnfc[64]),0);
// Only a byte of exactly 1 counts as on; any other value shows off.
if (thz.RFx_CLO.vr._bnfc[64]==1) { 
_la_sp_onoff_circle.setColor(anywheresoftware.b4a.keywords.Common.Colors.RGB((int) (0),(int) (200),(int) (0)));
_la_sp_onoff_textx.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.White);
_la_sp_onoff_textx.setText(BA.ObjectToCharSequence(_spr._t_on[_lg]));
_la_sp_onoff_circle.setTag(((Object)("ON")));
_suein = (int) (1);
 }else {
_la_sp_onoff_circle.setColor(anywheresoftware.b4a.keywords.Common.Colors.RGB((int) (128),(int) (0),(int) (0)));
_la_sp_onoff_textx.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.LightGray);
_la_sp_onoff_textx.setText(BA.ObjectToCharSequence(_spr._t_off[_lg]));
_la_sp_onoff_circle.setTag(((Object)("OFF")));
_suein = (int) (0);
 };
// switch points start at byte 68, four bytes each: time, day, temperature, reserved
_index = (int) (68);
{
final int step40 = 1;
final int limit40 = 28;
for (int _n = (int) (1) ; (step40 > 0 && _n <= limit40) || (step40 < 0 && _n >= limit40); _n = ((int)(0 + _n + step40)) ) {
_sudata.time[_n] = _nfc[_index];
_sudata.day[_n] = _nfc[(int) (_index+1)];
_sudata.temp[_n] = _nfc[(int) (_index+2)];
_index = (int) (_index+4);
_dayval = _sudata.day[_n];
_timeval = _sudata.time[_n];
_tempval = _sudata.temp[_n];
// Day byte 0 means an empty slot and 1 means all days; any value outside 0 to 8 leaves the day
// text empty.
switch (_dayval) {
case 0:
_daytext = "- - - - -";
 break;
case 1:
_daytext = _spr._t_all[_lg];
 break;
case 2:
_daytext = _spr._t_mon[_lg];
 break;
case 3:
_daytext = _spr._t_die[_lg];
 break;
case 4:
_daytext = _spr._t_mit[_lg];
 break;
case 5:
_daytext = _spr._t_don[_lg];
 break;
case 6:
_daytext = _spr._t_fre[_lg];
 break;
case 7:
_daytext = _spr._t_sam[_lg];
 break;
case 8:
_daytext = _spr._t_son[_lg];
 break;
default:
_daytext = "";
 break;
}
;
// time is counted in quarter hours, temperature in half degrees above 5 degrees
_timetext = anywheresoftware.b4a.keywords.Common.NumberFormat((int) (_timeval/(double)4),(int) (2),(int) (0))+":"+anywheresoftware.b4a.keywords.Common.NumberFormat(_timeval%4*15,(int) (2),(int) (0));
// Example: a byte of 30 gives (30 + 10) / 2 = 20.0 °C and 0 gives 5.0 °C, in steps of 0.5 °C. At
// least one and at most two decimals are shown.
_temptext = anywheresoftware.b4a.keywords.Common.NumberFormat2((_tempval+10)/(double)2,(int) (1),(int) (2),(int) (1),false)+" \u00b0C";
// Each slot text has three lines: day, time and temperature. su_sort matches these texts against
// ms._db_spt.
_sudata.text[_n] = _daytext+"\n"+_timetext+"\n"+_temptext;
 }
};
anywheresoftware.b4a.keywords.Common.LogImpl("75046394","temperatur 1: "+BA.NumberToString(_sudata.temp[1])+" "+BA.NumberToString(thz.RFx_CLO.vr._bnfc[70]),0);
// The graph is drawn before su_sort. This call hands _sudata to ms, and su_sort then reads the ms
// tables.
_su_grafikzeichnen(_ca_su_grafik,(anywheresoftware.b4a.objects.PanelWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.PanelWrapper(), (android.view.ViewGroup)(_pa_su_grafik.getObject())),_sudata);
_su_sort();
anywheresoftware.b4a.agraham.byteconverter.ByteConverter _converter = new anywheresoftware.b4a.agraham.byteconverter.ByteConverter();
// The snapshot covers slots 1 to 28 after su_sort has rearranged them, so BU_suBack_Click compares
// against the sorted order.
_converter.ArrayCopy(_sudata.day,(int) (1),_sudata_old.day,(int) (1),(int) (28));
_converter.ArrayCopy(_sudata.time,(int) (1),_sudata_old.time,(int) (1),(int) (28));
_converter.ArrayCopy(_sudata.temp,(int) (1),_sudata_old.temp,(int) (1),(int) (28));
_suein_old = _suein;
// A non-zero byte 60 is reported with a toast near the bottom for 4 s.
if (thz.RFx_CLO.vr._bnfc[60]!=0) { 
anywheresoftware.b4a.keywords.Common.LogImpl("75046406","SU-Fehler: "+BA.NumberToString(thz.RFx_CLO.vr._bnfc[60]),0);
_toastshow(_spr._t_schaltuhrdaten_nicht_korrekt[_lg]+"\n"+_spr._t_bitte_neu_schreiben[_lg],"unten",(int) (4000));
 }else {
anywheresoftware.b4a.keywords.Common.LogImpl("75046409","kein SU-Fehler",0);
 };
return "";
}
/**
 * Stores the chosen day text and its list index, which is the day byte SP_ok will write, then
 * sends the list to the back.
 */
public String  _clv_select_day_itemclick(int _index,Object _value) throws Exception{
_la_select_day.setText(BA.ObjectToCharSequence(_value));
_la_select_day.setTag(((Object)(_index)));
_clv_select_day._asview().SendToBack();
_showbuttons();
return "";
}
/**
 * The index is the temperature byte: index 30 is stored as 30 and shown as 20.0 °C.
 */
public String  _clv_select_temp_itemclick(int _index,Object _value) throws Exception{
anywheresoftware.b4a.keywords.Common.LogImpl("75767169",BA.NumberToString(_index),0);
_la_select_temp.setText(BA.ObjectToCharSequence(_value));
_la_select_temp.setTag(((Object)(_index)));
_clv_select_temp._asview().SendToBack();
_showbuttons();
return "";
}
/**
 * The index counts quarter hours, so "07:30" is index 30.
 */
public String  _clv_select_time_itemclick(int _index,Object _value) throws Exception{
_la_select_time.setText(BA.ObjectToCharSequence(_value));
_la_select_time.setTag(((Object)(_index)));
_clv_select_time._asview().SendToBack();
_showbuttons();
return "";
}
public String  _hidebuttons() throws Exception{
_bu_select_day.setVisible(anywheresoftware.b4a.keywords.Common.False);
_bu_select_time.setVisible(anywheresoftware.b4a.keywords.Common.False);
_bu_select_temp.setVisible(anywheresoftware.b4a.keywords.Common.False);
return "";
}
/**
 * Closes the NFC prompt together with its confirmation label.
 */
public String  _hidepanfcclk() throws Exception{
_la_check.setVisible(anywheresoftware.b4a.keywords.Common.False);
_pa_nfc_clo.setVisible(anywheresoftware.b4a.keywords.Common.False);
return "";
}
/**
 * Returns the byte as a value from 0 to 255: −1 (0xFF) becomes 255, and 52 stays 52.
 */
public int  _tounsigned(byte _ub) throws Exception{
return anywheresoftware.b4a.keywords.Common.Bit.And((int) (0xff),(int) (_ub));
}
/**
 * Initialises the class and returns the instance itself.
 */
public Object  _initialize(BA _ba) throws Exception {
innerInitialize(_ba);
return this;
}
/**
 * Empty body; its name matches the "complete" event awaited with WaitFor in this class.
 */
public void  _complete(boolean _result) throws Exception{
}
/**
 * Empty body; its name matches the "msgbox_result" event awaited in BU_suBack_Click.
 */
public void  _msgbox_result(int _result) throws Exception{
}
/**
 * Only writes a log line; B4XPage_Created calls it last.
 */
public String  _pageresize() throws Exception{
anywheresoftware.b4a.keywords.Common.LogImpl("74718593","pageResize",0);
return "";
}
/**
 * Starts a routine that waits for the main page's read_nfc_ndef to complete and keeps its Boolean
 * result.
 */
public void  _rdndef() throws Exception {
ResumableSub_rdNdef rsub = new ResumableSub_rdNdef(this);
rsub.resume(ba, null);
}
public static class ResumableSub_rdNdef extends BA.ResumableSub {
public ResumableSub_rdNdef(thz.RFx_CLO.p_clk parent) {
this.parent = parent;
}
thz.RFx_CLO.p_clk parent;
boolean _result = false;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
return;

case 0:
this.state = 1;
anywheresoftware.b4a.keywords.Common.LogImpl("74915201","rdNdef",0);
anywheresoftware.b4a.keywords.Common.WaitFor("complete", ba, this, (Object)(parent._b4xpages._mainpage(ba)._read_nfc_ndef()));
this.state = 2;
return;
case 2:
this.state = 1;
_result = (Boolean) result[0];
;
 if (true) break;

case 1:
this.state = -1;
;
if (true) break;

            }
        }
    }
}
/**
 * Marks the first free slot as the place for a new entry. Free slot labels are light gray, because
 * su_sort and SP_ok give free slots that colour. The first one found turns black on mid gray and
 * its button is enabled. For example, with slots 1 to 5 filled, slot 6 is marked and buttons 7 to
 * 28 are disabled.
 */
public String  _set_input_button(anywheresoftware.b4a.objects.B4XViewWrapper[] _lsp,anywheresoftware.b4a.objects.B4XViewWrapper[] _bu) throws Exception{
// With no free slot (all 28 used) _i stays 28, so no slot button is disabled below.
int _i = 28;
int _b = 0;
{
final int step2 = 1;
final int limit2 = 28;
for (_b = (int) (1) ; (step2 > 0 && _b <= limit2) || (step2 < 0 && _b >= limit2); _b = ((int)(0 + _b + step2)) ) {
if (_lsp[_b].getTextColor()==anywheresoftware.b4a.keywords.Common.Colors.LightGray) { 
_lsp[_b].setTextColor(anywheresoftware.b4a.keywords.Common.Colors.Black);
_lsp[_b].setColor(anywheresoftware.b4a.keywords.Common.Colors.RGB((int) (158),(int) (158),(int) (158)));
_bu[_b].setEnabled(anywheresoftware.b4a.keywords.Common.True);
_i = _b;
if (true) break;
 };
 }
};
// only the first free switch point stays selectable
{
final int step13 = 1;
final int limit13 = 28;
for (_b = (int) (_i+1) ; (step13 > 0 && _b <= limit13) || (step13 < 0 && _b >= limit13); _b = ((int)(0 + _b + step13)) ) {
_bu[_b].setEnabled(anywheresoftware.b4a.keywords.Common.False);
 }
};
return "";
}
public String  _showbuttons() throws Exception{
_bu_select_day.setVisible(anywheresoftware.b4a.keywords.Common.True);
_bu_select_time.setVisible(anywheresoftware.b4a.keywords.Common.True);
_bu_select_temp.setVisible(anywheresoftware.b4a.keywords.Common.True);
return "";
}
/**
 * Writes the three selected values into slot _pktakt, updates its label and redraws the graph. A
 * day tag of 0 clears the slot instead.
 */
public String  _sp_ok() throws Exception{
anywheresoftware.b4a.objects.B4XViewWrapper[] _lsp = null;
anywheresoftware.b4a.objects.B4XViewWrapper _spauswahl = null;
String _ausw_day = "";
String _ausw_time = "";
String _ausw_temp = "";
String _auswahl = "";
String _klar_auswahl = "";
int _i = 0;
byte _day = 0;
byte _time = 0;
byte _temp = 0;
// Index 0 repeats _la_sp1, so _lsp[n] is the label of slot n.
_lsp = new anywheresoftware.b4a.objects.B4XViewWrapper[]{_la_sp1,_la_sp1,_la_sp2,_la_sp3,_la_sp4,_la_sp5,_la_sp6,_la_sp7,_la_sp8,_la_sp9,_la_sp10,_la_sp11,_la_sp12,_la_sp13,_la_sp14,_la_sp15,_la_sp16,_la_sp17,_la_sp18,_la_sp19,_la_sp20,_la_sp21,_la_sp22,_la_sp23,_la_sp24,_la_sp25,_la_sp26,_la_sp27,_la_sp28};
_spauswahl = new anywheresoftware.b4a.objects.B4XViewWrapper();
anywheresoftware.b4a.keywords.Common.LogImpl("76029323","SP_ok ______________________________________ ",0);
_spauswahl = _lsp[_pktakt];
if (0 != BA.ObjectToNumber(_la_select_day.getTag())) {
_ausw_day = _la_select_day.getText();
int _ausw_day_int = (int)(BA.ObjectToNumber(_la_select_day.getTag()));
_ausw_time = _la_select_time.getText();
_ausw_temp = _la_select_temp.getText();
// The label text is the two-digit slot number and a space, then a short day text: "7/7" for all
// days (tag 1), otherwise the first two characters of the day name. Time and temperature follow on
// their own lines. For example, slot 3, all days, 06:00 and 21.5 °C give "03 7/7", "06:00" and
// "21.5 °C" on three lines.
_auswahl = anywheresoftware.b4a.keywords.Common.NumberFormat(_pktakt,(int) (2),(int) (0))+" ";
_klar_auswahl = "7/7";
if (_ausw_day_int!=1) { 
_klar_auswahl = _ausw_day.substring((int) (0),(int) (2));};
_klar_auswahl = _klar_auswahl+"\n"+_ausw_time+"\n"+_ausw_temp;
_auswahl = _auswahl+_klar_auswahl;
anywheresoftware.b4a.keywords.Common.LogImpl("76029357",_klar_auswahl,0);
{
final int step14 = 1;
final int limit14 = 27;
// Searches slots 1 to 27 for a label whose text after the first three characters (the number and
// space) matches the new text. The search stops at the first label with fewer than three
// characters. On a match, a toast shows the message, the matching slot number and ")".
for (_i = (int) (1) ; (step14 > 0 && _i <= limit14) || (step14 < 0 && _i >= limit14); _i = ((int)(0 + _i + step14)) ) {
if (_lsp[_i].getText().length()<3) { 
if (true) break;};
if (_lsp[_i].getText().substring((int) (3)).equals(_klar_auswahl)) { 
_toastshow(_spr._t_switchpoint_is_already_set[_lg]+BA.NumberToString(_i)+")","mitte",(int) (3000));
if (true) break;
 };
 }
};
// The tags are list indexes and are stored unchanged as the slot's bytes.
_day = (byte)(BA.ObjectToNumber(_la_select_day.getTag()));
_time = (byte)(BA.ObjectToNumber(_la_select_time.getTag()));
_temp = (byte)(BA.ObjectToNumber(_la_select_temp.getTag()));
_sudata.day[_pktakt] = _day;
_sudata.time[_pktakt] = _time;
_sudata.temp[_pktakt] = _temp;
_sudata.text[_pktakt] = _klar_auswahl;
anywheresoftware.b4a.keywords.Common.LogImpl("76029377",BA.NumberToString(_day)+" / "+BA.NumberToString(_sudata.day[_pktakt]),0);
anywheresoftware.b4a.keywords.Common.LogImpl("76029378",BA.NumberToString(_time)+" / "+BA.NumberToString(_sudata.time[_pktakt]),0);
anywheresoftware.b4a.keywords.Common.LogImpl("76029379",BA.NumberToString(_temp)+" / "+BA.NumberToString(_sudata.temp[_pktakt]),0);
_spauswahl.setText(BA.ObjectToCharSequence(_auswahl));
_spauswahl.setTextSize((float) (12));
_spauswahl.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.White);
// ms._getcolor sets ms._color_setpoint_label from the day byte, and that colour becomes the label
// background.
thz.RFx_CLO.ms._getcolor(ba,_sudata.day[_pktakt]);
_spauswahl.setColor(thz.RFx_CLO.ms._color_setpoint_label);
}else {
// A cleared slot gets day 0, time 0 and temperature 30 (20.0 °C). Its number is shown large in
// light gray on dark gray, the same look su_sort gives free slots.
_sudata.day[_pktakt] = (byte) (0);
_sudata.time[_pktakt] = (byte) (0);
_sudata.temp[_pktakt] = (byte) (30);
_sudata.text[_pktakt] = "";
_spauswahl.setText(BA.ObjectToCharSequence(_pktakt));
_spauswahl.setTextSize((float) (20));
_spauswahl.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.LightGray);
_spauswahl.setColor(anywheresoftware.b4a.keywords.Common.Colors.DarkGray);
 };
// The graph is redrawn from _sudata in both branches.
_su_grafikzeichnen(_ca_su_grafik,(anywheresoftware.b4a.objects.PanelWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.PanelWrapper(), (android.view.ViewGroup)(_pa_su_grafik.getObject())),_sudata);
return "";
}
/**
 * Copies the language index from main and refills the day list in byte order: index 0 is empty, 1
 * is all days, and 2 to 8 are Monday to Sunday, matching the day bytes. The list is cleared first,
 * so repeated calls do not add duplicate entries.
 */
public String  _sprache_setzen() throws Exception{
_lg = _main._lg;
_la_clk_day.setText(BA.ObjectToCharSequence(_spr._t_tag[_lg]));
_la_clk_time.setText(BA.ObjectToCharSequence(_spr._t_time[_lg]));
_la_clk_temp.setText(BA.ObjectToCharSequence(_spr._t_temp[_lg]));
_clv_select_day._clear();
_clv_select_day._addtextitem("- - - - -","- - - - -");
_clv_select_day._addtextitem(_spr._t_alletage[_lg],_spr._t_alletage[_lg]);
_clv_select_day._addtextitem(_spr._t_montag[_lg],_spr._t_montag[_lg]);
_clv_select_day._addtextitem(_spr._t_dienstag[_lg],_spr._t_dienstag[_lg]);
_clv_select_day._addtextitem(_spr._t_mittwoch[_lg],_spr._t_mittwoch[_lg]);
_clv_select_day._addtextitem(_spr._t_donnerstag[_lg],_spr._t_donnerstag[_lg]);
_clv_select_day._addtextitem(_spr._t_freitag[_lg],_spr._t_freitag[_lg]);
_clv_select_day._addtextitem(_spr._t_samstag[_lg],_spr._t_samstag[_lg]);
_clv_select_day._addtextitem(_spr._t_sonntag[_lg],_spr._t_sonntag[_lg]);
return "";
}
/**
 * Draws the grid using the panel height and width, hands the data to ms._setsupunkte, then calls
 * _setsulin and _setsusp on the same canvas and panel, in that order.
 */
public String  _su_grafikzeichnen(anywheresoftware.b4a.objects.B4XCanvas _canvas,anywheresoftware.b4a.objects.PanelWrapper _panel,thz.RFx_CLO.vr._sudata _data) throws Exception{
thz.RFx_CLO.ms._su_gitter(ba,_canvas,_panel.getHeight(),_panel.getWidth());
thz.RFx_CLO.ms._setsupunkte(ba,_data);
thz.RFx_CLO.ms._setsulin(ba,_canvas,_panel);
thz.RFx_CLO.ms._setsusp(ba,_canvas,_panel);
return "";
}
/**
 * Rebuilds slots 1 to 28 from the tables in ms and rewrites both the labels and _sudata to match.
 * Entries with _db_spe of 1 come first, each text placed only once. Next come entries with a
 * non-zero _db_spc and a _db_spe of 0, and the remaining slots are cleared. Finally
 * set_input_button marks the first free slot.
 */
public String  _su_sort() throws Exception{
anywheresoftware.b4a.objects.B4XViewWrapper[] _lsp = null;
anywheresoftware.b4a.objects.B4XViewWrapper[] _lbu = null;
int _n = 0;
int _i = 0;
int _j = 0;
String _sut = "";
int _sul = 0;
// Index 0 repeats the first label and the first button, so index n is slot n.
_lsp = new anywheresoftware.b4a.objects.B4XViewWrapper[]{_la_sp1,_la_sp1,_la_sp2,_la_sp3,_la_sp4,_la_sp5,_la_sp6,_la_sp7,_la_sp8,_la_sp9,_la_sp10,_la_sp11,_la_sp12,_la_sp13,_la_sp14,_la_sp15,_la_sp16,_la_sp17,_la_sp18,_la_sp19,_la_sp20,_la_sp21,_la_sp22,_la_sp23,_la_sp24,_la_sp25,_la_sp26,_la_sp27,_la_sp28};
_lbu = new anywheresoftware.b4a.objects.B4XViewWrapper[]{_bu_1,_bu_1,_bu_2,_bu_3,_bu_4,_bu_5,_bu_6,_bu_7,_bu_8,_bu_9,_bu_10,_bu_11,_bu_12,_bu_13,_bu_14,_bu_15,_bu_16,_bu_17,_bu_18,_bu_19,_bu_20,_bu_21,_bu_22,_bu_23,_bu_24,_bu_25,_bu_26,_bu_27,_bu_28};
_n = (int) (0);
// first the editable switch points, skipping texts already taken
{
final int step6 = 1;
final int limit6 = (int) (671);
for (_j = (int) (0) ; (step6 > 0 && _j <= limit6) || (step6 < 0 && _j >= limit6); _j = ((int)(0 + _j + step6)) ) {
// The inner loop compares against the texts already placed in this pass and reaches _n + 1 only
// when none matches. With _n at 0 it does not run and _i is 1, so the first entry is always taken.
// For example, if texts A and B are placed and the next entry is A, the loop stops at _i = 1 and A
// is skipped.
if (thz.RFx_CLO.ms._db_spe[_j]==1) { 
{
final int step8 = 1;
final int limit8 = _n;
for (_i = (int) (1) ; (step8 > 0 && _i <= limit8) || (step8 < 0 && _i >= limit8); _i = ((int)(0 + _i + step8)) ) {
if (thz.RFx_CLO.ms._db_spt[_j].equals(BA.ObjectToString(_sudata.text[_i]))) { 
if (true) break;};
 }
};
if (_i==_n+1) { 
_n = (int) (_n+1);
// The label text is the two-digit slot number, a space and the table text; the background colour
// comes from _db_spl.
_sut = anywheresoftware.b4a.keywords.Common.NumberFormat(_n,(int) (2),(int) (0))+" "+thz.RFx_CLO.ms._db_spt[_j];
_sul = thz.RFx_CLO.ms._db_spl[_j];
_lsp[_n].setText(BA.ObjectToCharSequence(_sut));
_lsp[_n].setColor(_sul);
_lsp[_n].setTextSize((float) (11));
_lsp[_n].setTextColor(anywheresoftware.b4a.keywords.Common.Colors.White);
_lbu[_n].setEnabled(anywheresoftware.b4a.keywords.Common.True);
_sudata.day[_n] = (byte) (thz.RFx_CLO.ms._db_spw[_j]);
_sudata.time[_n] = (byte) (thz.RFx_CLO.ms._db_spz[_j]);
_sudata.temp[_n] = (byte) (thz.RFx_CLO.ms._db_spm[_j]);
_sudata.text[_n] = thz.RFx_CLO.ms._db_spt[_j];
 };
 };
 }
};
// then the non-editable switch points
{
final int step33 = 1;
final int limit33 = (int) (671);
for (_j = (int) (0) ; (step33 > 0 && _j <= limit33) || (step33 < 0 && _j >= limit33); _j = ((int)(0 + _j + step33)) ) {
// These entries are appended without the duplicate-text check.
if (thz.RFx_CLO.ms._db_spc[_j]!=0 && thz.RFx_CLO.ms._db_spe[_j]==0) { 
_n = (int) (_n+1);
_sut = anywheresoftware.b4a.keywords.Common.NumberFormat(_n,(int) (2),(int) (0))+" "+thz.RFx_CLO.ms._db_spt[_j];
_sul = thz.RFx_CLO.ms._db_spl[_j];
_lsp[_n].setText(BA.ObjectToCharSequence(_sut));
_lsp[_n].setColor(_sul);
_lsp[_n].setTextSize((float) (11));
_lsp[_n].setTextColor(anywheresoftware.b4a.keywords.Common.Colors.White);
_lbu[_n].setEnabled(anywheresoftware.b4a.keywords.Common.True);
_sudata.day[_n] = (byte) (thz.RFx_CLO.ms._db_spw[_j]);
_sudata.time[_n] = (byte) (thz.RFx_CLO.ms._db_spz[_j]);
_sudata.temp[_n] = (byte) (thz.RFx_CLO.ms._db_spm[_j]);
_sudata.text[_n] = thz.RFx_CLO.ms._db_spt[_j];
 };
 }
};
// the remaining slots are cleared
{
final int step60 = 1;
final int limit60 = (int) (28);
// Free slots show their number large in light gray on dark gray, with their buttons disabled until
// set_input_button enables the first one. Their data falls back to day 0, time 0 and temperature
// 30.
for (_i = (int) (_n+1) ; (step60 > 0 && _i <= limit60) || (step60 < 0 && _i >= limit60); _i = ((int)(0 + _i + step60)) ) {
_lsp[_i].setText(BA.ObjectToCharSequence(_i));
_lsp[_i].setTextSize((float) (20));
_lsp[_i].setTextColor(anywheresoftware.b4a.keywords.Common.Colors.LightGray);
_lsp[_i].setColor(anywheresoftware.b4a.keywords.Common.Colors.DarkGray);
_lbu[_i].setEnabled(anywheresoftware.b4a.keywords.Common.False);
_sudata.day[_i] = (byte) (0);
_sudata.time[_i] = (byte) (0);
_sudata.temp[_i] = (byte) (30);
_sudata.text[_i] = "";
 }
};
_set_input_button(_lsp,_lbu);
return "";
}
/**
 * Fills the three selector labels with the list values at their tag indexes, then shows the edit
 * panel in front at the left edge. For example, a time tag of 30 shows "07:30" and a temperature
 * tag of 30 shows "20.0 °C".
 */
public String  _supunkteingabe_anzeigen() throws Exception{
String _day = "";
String _time = "";
String _temp = "";
anywheresoftware.b4a.keywords.Common.LogImpl("76160385","SuPunkteingabe_anzeigen",0);
_day = BA.ObjectToString(_clv_select_day._getvalue((int)(BA.ObjectToNumber(_la_select_day.getTag()))));
_time = BA.ObjectToString(_clv_select_time._getvalue((int)(BA.ObjectToNumber(_la_select_time.getTag()))));
_temp = BA.ObjectToString(_clv_select_temp._getvalue((int)(BA.ObjectToNumber(_la_select_temp.getTag()))));
anywheresoftware.b4a.keywords.Common.LogImpl("76160392","day: "+_day+" time: "+_time+" temp: "+_temp,0);
_la_select_day.setText(BA.ObjectToCharSequence(_day));
_la_select_time.setText(BA.ObjectToCharSequence(_time));
_la_select_temp.setText(BA.ObjectToCharSequence(_temp));
_pa_supunkt.setVisible(anywheresoftware.b4a.keywords.Common.True);
_pa_supunkt.BringToFront();
_pa_supunkt.setLeft((int) (0));
return "";
}
/**
 * Shows a text label for _time ms at one of three heights: "oben" at 100 dip, "mitte" at 250 dip
 * and "unten" at 500 dip. Any other value keeps the current top. The timer gets the new interval
 * and is enabled, and its tick hides the label.
 */
public String  _toastshow(String _txt,String _op,int _time) throws Exception{
_toasttimer.setInterval((long) (_time));
_toasttimer.setEnabled(anywheresoftware.b4a.keywords.Common.True);
switch (BA.switchObjectToInt(_op,"oben","mitte","unten")) {
case 0:
_la_toast.setTop(anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (100)));
 break;
case 1:
_la_toast.setTop(anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (250)));
 break;
case 2:
_la_toast.setTop(anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (500)));
 break;
}
;
_la_toast.setText(BA.ObjectToCharSequence(_txt));
_la_toast.setVisible(anywheresoftware.b4a.keywords.Common.True);
_la_toast.BringToFront();
anywheresoftware.b4a.keywords.Common.LogImpl("76553611","toastShow",0);
return "";
}
/**
 * Disables the timer before hiding the label, so each toast hides only once.
 */
public String  _toasttimer_tick() throws Exception{
_toasttimer.setEnabled(anywheresoftware.b4a.keywords.Common.False);
_la_toast.setVisible(anywheresoftware.b4a.keywords.Common.False);
return "";
}
/**
 * Starts the write-confirmation routine and returns at once.
 */
public void  _waitandhidepa_nfc_clk() throws Exception {
ResumableSub_waitAndHidePA_NFC_Clk rsub = new ResumableSub_waitAndHidePA_NFC_Clk(this);
rsub.resume(ba, null);
}
/**
 * After 200 ms, shows the write-complete and read-again texts on _la_check for 2800 ms. It then
 * hides that label and the prompt panel, about three seconds in all.
 */
public static class ResumableSub_waitAndHidePA_NFC_Clk extends BA.ResumableSub {
public ResumableSub_waitAndHidePA_NFC_Clk(thz.RFx_CLO.p_clk parent) {
this.parent = parent;
}
thz.RFx_CLO.p_clk parent;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
return;

case 0:
anywheresoftware.b4a.keywords.Common.Sleep(ba,this,(int) (200));
this.state = 1;
return;
case 1:
parent._la_check.setText(BA.ObjectToCharSequence(parent._spr._t_write_complete[parent._main._lg]+"\n"+parent._spr._t_to_check_read_again[parent._main._lg]));
parent._la_check.setVisible(anywheresoftware.b4a.keywords.Common.True);
anywheresoftware.b4a.keywords.Common.Sleep(ba,this,(int) (2800));
this.state = 2;
return;
case 2:
this.state = -1;
parent._la_check.setVisible(anywheresoftware.b4a.keywords.Common.False);
parent._pa_nfc_clo.setVisible(anywheresoftware.b4a.keywords.Common.False);
if (true) break;

            }
        }
    }
}
/**
 * Starts a routine that waits for the main page's write_nfc_ndef to complete and keeps its Boolean
 * result.
 */
public void  _wrndef() throws Exception {
ResumableSub_wrNdef rsub = new ResumableSub_wrNdef(this);
rsub.resume(ba, null);
}
public static class ResumableSub_wrNdef extends BA.ResumableSub {
public ResumableSub_wrNdef(thz.RFx_CLO.p_clk parent) {
this.parent = parent;
}
thz.RFx_CLO.p_clk parent;
boolean _result = false;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
return;

case 0:
this.state = 1;
anywheresoftware.b4a.keywords.Common.LogImpl("74980737","wrNdef",0);
anywheresoftware.b4a.keywords.Common.WaitFor("complete", ba, this, (Object)(parent._b4xpages._mainpage(ba)._write_nfc_ndef()));
this.state = 2;
return;
case 2:
this.state = 1;
_result = (Boolean) result[0];
;
 if (true) break;

case 1:
this.state = -1;
;
if (true) break;

            }
        }
    }
}
}
