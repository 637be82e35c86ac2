/*
 * Runs the app's start page: it loads the empty-RFM layout, registers the "p_CLO" and "p_Clk"
 * pages, and handles the NFC session with a Mifare Ultralight tag whose page blocks are copied
 * into and out of the shared array vr._bnfc. Each time the page comes to the foreground,
 * _nfc_einzeln takes the activity's starting intent, connects _mul to the tag and, while
 * vr._aktpage is "main", sets vr._befehl and shows "p_CLO". read_NFC, write_NFC and write_Clk
 * return a ResumableSubWrapper whose True or False result a caller can wait for, and they expect
 * _mul to be connected already. Errors go through _err_piep, which clears vr._dataok, records the
 * text with _lox and plays a beep pattern. The chosen language index is kept in main._lg,
 * persisted under "language" in main._kvs, and selects the text from the spr arrays.
 */
package thz.RFx_CLO;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.B4XViewWrapper;
import anywheresoftware.b4j.object.JavaObject;

import java.lang.reflect.Method;
import java.util.Arrays;
import java.util.HashMap;

/**
 * Implements SubDelegator so that the runtime can hand the B4XPage_Created event to callSub by
 * name instead of looking the method up.
 */
public class b4xmainpage extends B4AClass.ImplB4AClass implements BA.SubDelegator{
    /**
     * Method table shared by every instance of this page; the first innerInitialize fills it and
     * later instances reuse it.
     */
    private static HashMap<String, Method> htSubs;
    /**
     * Builds the BA context only once per instance (the ba null check), loads the sub table once
     * per class, then runs class_globals to create every wrapper field, so it has to run before
     * any field is touched.
     */
    private void innerInitialize(BA _ba) throws Exception {
        if (ba == null) {
            ba = new BA(_ba, this, htSubs, "thz.RFx_CLO.b4xmainpage");
            if (htSubs == null) {
                ba.loadHtSubs(this.getClass());
                htSubs = ba.htSubs;
            }
            
        }
        if (BA.isShellModeRuntimeCheck(ba)) 
			   this.getClass().getMethod("_class_globals", b4xmainpage.class).invoke(this, new Object[] {null});
        else
            ba.raiseEvent2(null, true, "class_globals", false);
    }

 public anywheresoftware.b4a.keywords.Common __c = null;
public B4XViewWrapper _root = null;
public B4XViewWrapper.XUI _xui = null;
/**
 * Set true at the end of B4XPage_Created and cleared by the first B4XPage_Appear, so the logo
 * bitmap is loaded only once.
 */
public boolean _firsttime = false;
public anywheresoftware.b4a.objects.ImageViewWrapper _iv_logo = null;
public B4XViewWrapper _panel1_clo = null;
public B4XViewWrapper _pa_toast = null;
public B4XViewWrapper _la_toast = null;
public anywheresoftware.b4a.objects.Timer _toasttimer = null;
public B4XViewWrapper _et_leer = null;
/**
 * Last intent already handled; the NFC handlers compare the current starting intent with it so
 * that returning to the foreground with the same intent does not run a second tag session.
 */
public anywheresoftware.b4a.objects.IntentWrapper _previntent = null;
public anywheresoftware.b4a.objects.NFC _nfc = null;
public anywheresoftware.b4a.objects.NFC.TagTechnologyWrapper _tagtech = null;
public anywheresoftware.b4a.audio.Beeper _piep_err_1 = null;
public anywheresoftware.b4a.audio.Beeper _piep_err_2 = null;
public anywheresoftware.b4a.audio.Beeper _piep_hoch = null;
public anywheresoftware.b4a.audio.Beeper _piep_mittel = null;
public anywheresoftware.b4a.audio.Beeper _piep_tief = null;
public anywheresoftware.b4a.audio.Beeper _piep_read = null;
public anywheresoftware.b4a.audio.Beeper _piep_write = null;
/**
 * Tag connection used by every ReadPage and WritePage call in this page; _nfc_einzeln initializes
 * it from the intent and calls Connect before any read or write routine can work.
 */
public com.maximussoft.nfc.MifareUltralightWrapper _mul = null;
public com.maximussoft.nfc.MifareUltralightTester _mut = null;
/**
 * Starting intent of the native parent activity, fetched again by each NFC handler and used for
 * the tag lookup and for the Ndef records.
 */
public anywheresoftware.b4a.objects.IntentWrapper _si = null;
/**
 * Set to "readCLO" when the page is created and cleared when the clock page is opened from the
 * start button.
 */
public String _bef = "";
public anywheresoftware.b4a.agraham.byteconverter.ByteConverter _bc = null;
/**
 * Time stamp taken in the Ndef path once the connect attempt reports back, whether it succeeded or
 * not.
 */
public long _tms = 0L;
/**
 * NFC support flag taken from the device in B4XPage_Created; _nfc_ndef stops with a toast when it
 * is false.
 */
public boolean _nf = false;
public byte[] _payl = null;
public B4XViewWrapper _pa_nfc = null;
public B4XViewWrapper _la_help = null;
public B4XViewWrapper _pa_help = null;
public anywheresoftware.b4a.objects.ButtonWrapper _bu_logback = null;
public anywheresoftware.b4a.objects.ButtonWrapper _bu_log = null;
public anywheresoftware.b4a.objects.PanelWrapper _pa_log = null;
public anywheresoftware.b4a.objects.ButtonWrapper _bu_logclear = null;
/**
 * In-memory log written by _lox: slot 0 stays empty and _lgcount is the index of the last filled
 * slot, so the entries are 1.._lgcount.
 */
public String[] _lgtext = null;
public long _lgcount = 0L;
public b4a.example3.customlistview _clv_log = null;
public B4XViewWrapper _la_log = null;
public B4XViewWrapper _pa_rfm_leer = null;
/**
 * Sub-pages initialized and registered in B4XPage_Created under the ids "p_CLO" and "p_Clk";
 * WriteNdef calls their panel and toast helpers.
 */
public p_clo _px_clo = null;
public p_clk _px_clk = null;
public B4XViewWrapper _la_meldung = null;
public B4XViewWrapper _la_vers_clo = null;
public B4XViewWrapper _pa_sprache = null;
public b4a.example3.customlistview _clv_sprache = null;
public B4XViewWrapper _bu_clo_leer_sustart = null;
public B4XViewWrapper _bu_clo_pin = null;
public B4XViewWrapper _bu_clo_sprache = null;
public anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _bm_deutsch = null;
public anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _bm_francais = null;
public anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _bm_espagnol = null;
public anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _bm_english = null;
public b4a.example.dateutils _dateutils = null;
public main _main = null;
public ms _ms = null;
public spr _spr = null;
public vr _vr = null;
public starter _starter = null;
public b4xpages _b4xpages = null;
public b4xcollections _b4xcollections = null;
public xuiviewsutils _xuiviewsutils = null;
/**
 * The handlers in this group accept their view events and return without doing anything.
 */
public String  _pa_setup_click() throws Exception{
return "";
}
public String  _pa_setup_longclick() throws Exception{
return "";
}
public String  _pa_setup_touch(int _action,float _x,float _y) throws Exception{
return "";
}
public String  _pa_sprache_click() throws Exception{
return "";
}
public String  _pa_sprache_longclick() throws Exception{
return "";
}
/**
 * Runs on every appearance of the page, but the logo is loaded from the assets only on the first
 * one after creation.
 */
public String  _b4xpage_appear() throws Exception{
anywheresoftware.b4a.keywords.Common.LogImpl("7786433","Appear",0);
if (_firsttime) { 
_firsttime = anywheresoftware.b4a.keywords.Common.False;
_iv_logo.setBitmap((android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"logo_lang_250.png").getObject()));
 };
return "";
}
/**
 * Sets up the page once: the beepers, the two sub-pages, the layout, the stored language and the
 * start message, in that order.
 */
public String  _b4xpage_created(anywheresoftware.b4a.objects.B4XViewWrapper _root1) throws Exception{
anywheresoftware.b4a.keywords.Common.LogImpl("7720897","Create",0);
_root = _root1;
_nf = _nfc.getIsSupported();
// Beeper.Initialize takes a duration in milliseconds and a frequency in hertz, e.g. _piep_tief is
// 500 ms at 450 Hz and the two error tones are 200 ms at 2000 and 1800 Hz.
_piep_err_1.Initialize(200,2000);
_piep_err_2.Initialize(200,1800);
_piep_hoch.Initialize(500,2000);
_piep_mittel.Initialize(500,1750);
_piep_tief.Initialize(500,450);
_piep_read.Initialize(150,1750);
_piep_write.Initialize(150,1000);
_px_clo._initialize(ba);
// The sub-pages are registered before the layout loads, so showpage("p_CLO") from the NFC handlers
// can find them.
b4xpages._addpage(ba,"p_CLO",_px_clo);
_px_clk._initialize(ba);
b4xpages._addpage(ba,"p_Clk",_px_clk);
// The view calls that follow act on views of this layout, so it has to load before them.
_root.LoadLayout("RFx_CLO_leer",ba);
_pa_rfm_leer.setVisible(anywheresoftware.b4a.keywords.Common.True);
_pa_rfm_leer.BringToFront();
// The key-value store must be open before the language lookup below; when the key is missing,
// main._lg keeps the value it already had.
main._kvs._initialize(ba,B4XViewWrapper.XUI.getDefaultFolder(),"RFx_CLO");
if (main._kvs._containskey("language")) { 
main._lg = (int) (BA.ObjectToNumber(main._kvs._get("language")));
 };
// Shows the version code divided by 100 with exactly two decimals and no grouping, e.g. a version
// code of 205 gives "2.05" and 120 gives "1.20".
_la_vers_clo.setText(BA.ObjectToCharSequence(anywheresoftware.b4a.keywords.Common.NumberFormat2((double)(anywheresoftware.b4a.keywords.Common.Application.getVersionCode())/(double)100,(int) (1),(int) (2),(int) (2),anywheresoftware.b4a.keywords.Common.False)));
// main._lg indexes the spr text arrays, so it has to be loaded from the store before this line.
_la_meldung.setText(BA.ObjectToCharSequence(spr._t_to_readout_hold_over_the_rfm_unit[main._lg]));
_la_meldung.setVisible(anywheresoftware.b4a.keywords.Common.True);
_bef = "readCLO";
// Builds the language list after the layout is loaded, because the item sizes come from the list's
// width and height.
_createclvsprache();
// Without NFC the page still finishes loading; the user only gets the error beep pattern and a log
// entry.
if (anywheresoftware.b4a.keywords.Common.Not(_nf)) { 
_err_piep("NFC not supported");
anywheresoftware.b4a.keywords.Common.LogImpl("7720937","NFC not supported"+anywheresoftware.b4a.keywords.Common.CRLF,0);
 };
// Arms the one-time logo load in B4XPage_Appear.
_firsttime = anywheresoftware.b4a.keywords.Common.True;
// The NFC handlers open "p_CLO" only while this value is "main".
vr._aktpage = "main";
return "";
}
/**
 * Runs each time the page returns to the foreground, so each new tag intent that brings the app to
 * the front starts a fresh _nfc_einzeln session.
 */
public String  _b4xpage_foreground() throws Exception{
anywheresoftware.b4a.keywords.Common.LogImpl("7851969","B4XPage_Foreground",0);
_nfc_einzeln();
return "";
}
/**
 * Plays the beeper that matches the name; a name not in the list plays nothing.
 */
public String  _beep(String _beepname) throws Exception{
switch (BA.switchObjectToInt(_beepname,"tief","mittel","hoch","read","write","err_1","err_2")) {
case 0: {
_piep_tief.Beep();
 break; }
case 1: {
_piep_mittel.Beep();
 break; }
case 2: {
_piep_hoch.Beep();
 break; }
case 3: {
_piep_read.Beep();
 break; }
case 4: {
_piep_write.Beep();
 break; }
case 5: {
_piep_err_1.Beep();
 break; }
case 6: {
_piep_err_2.Beep();
 break; }
}
;
return "";
}
/**
 * Zeroes indices 0..255 of vr._bnfc, so the array must hold at least 256 bytes or the loop throws.
 */
public String  _bnfcclear() throws Exception{
int _n = 0;
{
final int step2 = 1;
final int limit2 = (int) (255);
_n = (int) (0) ;
for (;_n <= limit2 ;_n = _n + step2 ) {
vr._bnfc[_n] = (byte) (0);
 }
};
return "";
}
/**
 * Clears the pending command before switching to the clock page.
 */
public String  _bu_clo_leer_sustart_click() throws Exception{
_bef = "";
b4xpages._showpage(ba,"p_Clk");
return "";
}
/**
 * Shows the language panel and hides the two start buttons; _clv_sprache_itemclick shows them
 * again once a language is picked.
 */
public String  _bu_clo_sprache_click() throws Exception{
anywheresoftware.b4a.keywords.Common.LogImpl("72621441","Sprache",0);
_pa_sprache.setVisible(anywheresoftware.b4a.keywords.Common.True);
_pa_sprache.BringToFront();
_bu_clo_leer_sustart.setVisible(anywheresoftware.b4a.keywords.Common.False);
_bu_clo_sprache.setVisible(anywheresoftware.b4a.keywords.Common.False);
return "";
}
/**
 * Starts the log display; the call returns to the event at the first Sleep and the rest runs
 * later.
 */
public void  _bu_log_click() throws Exception{
ResumableSub_BU_Log_Click rsub = new ResumableSub_BU_Log_Click(this);
rsub.resume(ba, null);
}
/**
 * Fills the log list with entries 1.._lgcount, shows the log panel, waits 10 ms and, for long
 * logs, scrolls near the end.
 */
public static class ResumableSub_BU_Log_Click extends BA.ResumableSub {
public ResumableSub_BU_Log_Click(b4xmainpage parent) {
this.parent = parent;
}
b4xmainpage parent;
int _i = 0;
int step2;
int limit2;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
return;

case 0:
this.state = 1;
parent._clv_log._clear();
if (true) break;

case 1:
this.state = 4;
step2 = 1;
// The loop runs from 1 to _lgcount, so slot 0 is never shown and a count of 0 adds no items.
limit2 = (int) (parent._lgcount);
_i = (int) (1) ;
this.state = 11;
if (true) break;

case 3:
this.state = 12;
// Each entry becomes a 24 dip panel as wide as the list; the stored item value is 1 for every
// entry.
parent._clv_log._add((anywheresoftware.b4a.objects.B4XViewWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.B4XViewWrapper(), (java.lang.Object)(parent._createlogitem(parent._lgtext[_i],(int) (parent._clv_log._asview().getWidth())).getObject()))),(Object)(1));
 if (true) break;

case 4:
this.state = 5;
parent._pa_log.setVisible(anywheresoftware.b4a.keywords.Common.True);
parent._pa_log.BringToFront();
// The 10 ms pause lets the panel show and the list lay out its items before jumptoitem runs.
anywheresoftware.b4a.keywords.Common.Sleep(ba,this,(int) (10));
this.state = 13;
return;
case 13:
this.state = 5;
;
 if (true) break;

case 5:
this.state = 10;
// keep the latest entries in view
if (parent._lgcount>20) { 
this.state = 7;
}if (true) break;

case 7:
this.state = 10;
// With 35 entries the list jumps to item index 25, so the last ten entries fill the view.
parent._clv_log._jumptoitem((int) (parent._lgcount-10));
 if (true) break;

case 10:
this.state = -1;
;
if (true) break;

case 11:
this.state = 4;
// Loop test for the entry index: while _i is within the limit state 3 adds an item, otherwise
// state 4 shows the panel.
if ((step2 > 0 && _i <= limit2) || (step2 < 0 && _i >= limit2)) this.state = 3;
if (true) break;

case 12:
this.state = 11;
_i = _i + step2 ;
if (true) break;
}
}
}
}
/**
 * Only hides the panel; the list items and the log text stay as they were.
 */
public String  _bu_logback_click() throws Exception{
_pa_log.setVisible(anywheresoftware.b4a.keywords.Common.False);
return "";
}
/**
 * Replaces the log with 1000 empty slots and a count of 0, so the next _lox call writes slot 1.
 */
public String  _bu_logclear_click() throws Exception{
_lgtext = new String[(int) (1000)];
Arrays.fill(_lgtext,"");
_lgcount = (long) (0);
_clv_log._clear();
return "";
}
/**
 * Adds bytes 0..14 in a byte variable, so the sum wraps modulo 256, and compares it with byte 15;
 * the array must hold at least 16 bytes. For example bytes 200 and 100 with the rest zero sum to
 * 300, which wraps to 44, and the block passes only if byte 15 is 44.
 */
public boolean  _checksum(byte[] _b) throws Exception{
byte _cs = (byte)0;
int _p = 0;
_cs = (byte)0;
// byte 15 holds the sum of bytes 0..14
{
final byte step2 = (byte) (1);
final byte limit2 = (byte) (14);
_p = (int) (0) ;
for (;(step2 > 0 && _p <= limit2) || (step2 < 0 && _p >= limit2) ;_p = (byte) (0 + _p + step2 ) ) {
_cs = (byte) (_cs+_b[_p]);
 }
};
// Both sides are signed bytes wrapped the same way, so the comparison needs no unsigned
// conversion.
if (_cs==_b[(int) (15)]) { 
if (true) return anywheresoftware.b4a.keywords.Common.True;
 }else {
if (true) return anywheresoftware.b4a.keywords.Common.False;
 };
return false;
}
/**
 * Creates every wrapper and buffer this page uses; innerInitialize runs it before any other sub.
 */
public String  _class_globals() throws Exception{
_root = new B4XViewWrapper();
_xui = new B4XViewWrapper.XUI();
_firsttime = false;
_iv_logo = new anywheresoftware.b4a.objects.ImageViewWrapper();
_panel1_clo = new B4XViewWrapper();
_pa_toast = new B4XViewWrapper();
_la_toast = new B4XViewWrapper();
_toasttimer = new anywheresoftware.b4a.objects.Timer();
_et_leer = new B4XViewWrapper();
_previntent = new anywheresoftware.b4a.objects.IntentWrapper();
_nfc = new anywheresoftware.b4a.objects.NFC();
_tagtech = new anywheresoftware.b4a.objects.NFC.TagTechnologyWrapper();
_piep_err_1 = new anywheresoftware.b4a.audio.Beeper();
_piep_err_2 = new anywheresoftware.b4a.audio.Beeper();
_piep_hoch = new anywheresoftware.b4a.audio.Beeper();
_piep_mittel = new anywheresoftware.b4a.audio.Beeper();
_piep_tief = new anywheresoftware.b4a.audio.Beeper();
_piep_read = new anywheresoftware.b4a.audio.Beeper();
_piep_write = new anywheresoftware.b4a.audio.Beeper();
_previntent = new anywheresoftware.b4a.objects.IntentWrapper();
_mul = new com.maximussoft.nfc.MifareUltralightWrapper();
_mut = new com.maximussoft.nfc.MifareUltralightTester();
_si = new anywheresoftware.b4a.objects.IntentWrapper();
_bef = "";
_bc = new anywheresoftware.b4a.agraham.byteconverter.ByteConverter();
_tms = 0L;
_nf = anywheresoftware.b4a.keywords.Common.False;
_payl = new byte[(int) (256)];
;
_pa_nfc = new B4XViewWrapper();
_la_help = new B4XViewWrapper();
_pa_help = new B4XViewWrapper();
_bu_logback = new anywheresoftware.b4a.objects.ButtonWrapper();
_bu_log = new anywheresoftware.b4a.objects.ButtonWrapper();
_pa_log = new anywheresoftware.b4a.objects.PanelWrapper();
_bu_logclear = new anywheresoftware.b4a.objects.ButtonWrapper();
// 1000 log slots filled with empty strings, so unused slots never hold null.
_lgtext = new String[(int) (1000)];
Arrays.fill(_lgtext,"");
_lgcount = 0L;
_clv_log = new b4a.example3.customlistview();
_la_log = new B4XViewWrapper();
_pa_rfm_leer = new B4XViewWrapper();
_px_clo = new p_clo();
_px_clk = new p_clk();
_la_meldung = new B4XViewWrapper();
_la_vers_clo = new B4XViewWrapper();
_pa_sprache = new B4XViewWrapper();
_clv_sprache = new b4a.example3.customlistview();
_bu_clo_leer_sustart = new B4XViewWrapper();
_bu_clo_pin = new B4XViewWrapper();
_bu_clo_sprache = new B4XViewWrapper();
_bm_deutsch = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();
_bm_francais = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();
_bm_espagnol = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();
_bm_english = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();
return "";
}
/**
 * The list index doubles as the language index, since the entries were added as Deutsch, Francais,
 * Espagnol, English, i.e. 0 to 3.
 */
public String  _clv_sprache_itemclick(int _index,Object _value) throws Exception{
anywheresoftware.b4a.keywords.Common.LogImpl("72818049","CLV_Sprache_ItemClick",0);
// The new index is used at once for the message text and stored in the key-value store, so the
// next start loads it in B4XPage_Created.
main._lg = _index;
main._kvs._put("language",(Object)(main._lg));
_la_meldung.setText(BA.ObjectToCharSequence(spr._t_to_readout_hold_over_the_rfm_unit[main._lg]));
_pa_sprache.setVisible(anywheresoftware.b4a.keywords.Common.False);
_bu_clo_leer_sustart.setVisible(anywheresoftware.b4a.keywords.Common.True);
_bu_clo_sprache.setVisible(anywheresoftware.b4a.keywords.Common.True);
return "";
}
/**
 * Loads the four flag bitmaps from the assets and adds one entry per language, in the order
 * _clv_sprache_itemclick depends on.
 */
public String  _createclvsprache() throws Exception{
int _w = 0;
int _h = 0;
_bm_deutsch.Initialize(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"flag_d.png");
_bm_francais.Initialize(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"flag_f.png");
_bm_espagnol.Initialize(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"flag_s.png");
_bm_english.Initialize(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"flag_e.png");
_w = (int) (_clv_sprache._asview().getWidth());
// four language entries share the list height
_h = (int) (_clv_sprache._asview().getHeight()/(double)4-8d);
// The value stored with each entry (0 for the first, the item height for the others) is not read
// back; _clv_sprache_itemclick uses only the index.
_clv_sprache._add((anywheresoftware.b4a.objects.B4XViewWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.B4XViewWrapper(), (java.lang.Object)(_createsprachitem("Deutsch",_w,_h,_bm_deutsch).getObject()))),(Object)(0));
_clv_sprache._add((anywheresoftware.b4a.objects.B4XViewWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.B4XViewWrapper(), (java.lang.Object)(_createsprachitem("Francais",_w,_h,_bm_francais).getObject()))),(Object)(_h));
_clv_sprache._add((anywheresoftware.b4a.objects.B4XViewWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.B4XViewWrapper(), (java.lang.Object)(_createsprachitem("Espagnol",_w,_h,_bm_espagnol).getObject()))),(Object)(_h));
_clv_sprache._add((anywheresoftware.b4a.objects.B4XViewWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.B4XViewWrapper(), (java.lang.Object)(_createsprachitem("English",_w,_h,_bm_english).getObject()))),(Object)(_h));
return "";
}
/**
 * Builds one log row: a panel of the given width and 24 dip height with the RFx_NFC_Log layout
 * loaded into it.
 */
public anywheresoftware.b4a.objects.PanelWrapper  _createlogitem(String _txt,int _width) throws Exception{
anywheresoftware.b4a.objects.B4XViewWrapper _p = null;
_p = new anywheresoftware.b4a.objects.B4XViewWrapper();
_p = _xui.CreatePanel(ba,"");
_p.SetLayoutAnimated((int) (0),(int) (0),(int) (0),_width,anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (24)));
// After this load _la_log refers to the label of this new row, which is why the width, text and
// size lines below affect the row being built.
_p.LoadLayout("RFx_NFC_Log",ba);
_la_log.setWidth(_p.getWidth());
_la_log.setText(BA.ObjectToCharSequence(_txt));
_la_log.setTextSize((float) (14));
if (true) return (anywheresoftware.b4a.objects.PanelWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.PanelWrapper(), (android.view.ViewGroup)(_p.getObject())));
return null;
}
/**
 * Builds a language row: a dark grey panel (RGB 64,64,64) of the given size, the name in white
 * 24-point text and the flag at the right.
 */
public anywheresoftware.b4a.objects.PanelWrapper  _createsprachitem(String _text,int _width,int _height,anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _bmp) throws Exception{
anywheresoftware.b4a.objects.PanelWrapper _pan = null;
anywheresoftware.b4a.objects.LabelWrapper _label1 = null;
anywheresoftware.b4a.objects.ImageViewWrapper _iv = null;
_pan = new anywheresoftware.b4a.objects.PanelWrapper();
_pan.Initialize(ba,"");
_pan.setColor(anywheresoftware.b4a.keywords.Common.Colors.RGB((int) (64),(int) (64),(int) (64)));
_pan.setTag((Object)("drm"));
_pan.setWidth(_width);
_pan.setHeight(_height);
_label1 = new anywheresoftware.b4a.objects.LabelWrapper();
_label1.Initialize(ba,"");
_label1.setGravity(anywheresoftware.b4a.keywords.Common.Gravity.CENTER_VERTICAL);
_label1.setTextSize((float) (24));
_label1.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.White);
_label1.setText(BA.ObjectToCharSequence(_text));
// The label starts 20 px from the left and 5 px from the top and is 50 dip high.
_pan.AddView((android.view.View)(_label1.getObject()),(int) (20),(int) (5),_width,anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (50)));
_iv = new anywheresoftware.b4a.objects.ImageViewWrapper();
_iv.Initialize(ba,"");
_iv.setBitmap((android.graphics.Bitmap)(_bmp.getObject()));
// The flag is 50 by 30 dip, placed 75 dip in from the right edge and 15 dip down; with a 600 px
// row and a scale of 1 it starts at x = 525.
_pan.AddView((android.view.View)(_iv.getObject()),(int) (_width-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (75))),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (15)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (50)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (30)));
if (true) return _pan;
return null;
}
/**
 * Starts the error signal and returns at its first Sleep, so the caller goes on while the beeps
 * play.
 */
public void  _err_piep(String _str) throws Exception{
ResumableSub_err_piep rsub = new ResumableSub_err_piep(this,_str);
rsub.resume(ba, null);
}
/**
 * Plays five beeps, alternating err_2 and err_1 and starting and ending with err_2, 200 ms apart,
 * for about one second in all.
 */
public static class ResumableSub_err_piep extends BA.ResumableSub {
public ResumableSub_err_piep(b4xmainpage parent,String _str) {
this.parent = parent;
this._str = _str;
}
b4xmainpage parent;
String _str;
int _t = 0;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
return;

case 0:
this.state = 1;
_t = (int) (200);
// The data flag is cleared before the first Sleep, so it is already false when the caller
// continues.
vr._dataok = anywheresoftware.b4a.keywords.Common.False;
anywheresoftware.b4a.keywords.Common.LogImpl("71835015",_str+anywheresoftware.b4a.keywords.Common.CRLF,0);
parent._lox(_str+anywheresoftware.b4a.keywords.Common.CRLF);
// Each Sleep hands control back to the message loop, and the state set after it picks the next
// beep when the sub resumes.
anywheresoftware.b4a.keywords.Common.Sleep(ba,this,_t);
this.state = 2;
return;
case 2:
this.state = 3;
;
parent._beep("err_2");
anywheresoftware.b4a.keywords.Common.Sleep(ba,this,_t);
this.state = 4;
return;
case 4:
this.state = 5;
;
parent._beep("err_1");
anywheresoftware.b4a.keywords.Common.Sleep(ba,this,_t);
this.state = 6;
return;
case 6:
this.state = 7;
;
parent._beep("err_2");
anywheresoftware.b4a.keywords.Common.Sleep(ba,this,_t);
this.state = 8;
return;
case 8:
this.state = 9;
;
parent._beep("err_1");
anywheresoftware.b4a.keywords.Common.Sleep(ba,this,_t);
this.state = 10;
return;
case 10:
this.state = -1;
;
parent._beep("err_2");
 if (true) break;
}
}
}
}
/**
 * Fills the parameter block of vr._bnfc: target temperature in byte 8, minute, hour and weekday in
 * bytes 12 to 14, their checksum in byte 15, and the fixed block in bytes 48 to 51.
 */
public String  _gettsolltime() throws Exception{
long _t = 0L;
byte _m = (byte)0;
byte _h = (byte)0;
int _w = 0;
int _n = 0;
// target temperature in 0.5 degree steps
vr._bnfc[(int) (8)] = (byte) (vr._tsoll*2);
// Minute, hour and weekday all come from one time stamp, so they belong to the same moment.
_t = anywheresoftware.b4a.keywords.Common.DateTime.getNow();
_m = (byte) (anywheresoftware.b4a.keywords.Common.DateTime.GetMinute(_t));
_h = (byte) (anywheresoftware.b4a.keywords.Common.DateTime.GetHour(_t));
_w = anywheresoftware.b4a.keywords.Common.DateTime.GetDayOfWeek(_t);
// Sunday (1) is stored as day 8
if (_w==1) { 
_w = (int) (8);};
anywheresoftware.b4a.keywords.Common.LogImpl("71376272",BA.NumberToString(_w)+" "+BA.NumberToString(_h)+":"+BA.NumberToString(_m),0);
// Bytes 12 to 14 hold minute, hour and day number; Monday is 2 and Sunday 8 after the mapping
// above.
vr._bnfc[(int) (12)] = _m;
vr._bnfc[(int) (13)] = _h;
vr._bnfc[(int) (14)] = (byte) (_w);
// Byte 15 starts from 0 as the accumulator, so it ends as the sum of bytes 0..14 that _checksum
// expects.
vr._bnfc[(int) (15)] = (byte) (0);
{
final int step16 = 1;
final int limit16 = (int) (14);
_n = (int) (0) ;
for (;_n <= limit16 ;_n = _n + step16 ) {
vr._bnfc[(int) (15)] = (byte) (vr._bnfc[(int) (15)]+vr._bnfc[_n]);
 }
};
// Bytes 48 to 50 are set to 6, 0, 0, and byte 51 gets their sum, 6.
vr._bnfc[(int) (48)] = (byte) (6);
vr._bnfc[(int) (49)] = (byte) (0);
vr._bnfc[(int) (50)] = (byte) (0);
vr._bnfc[(int) (51)] = (byte) (vr._bnfc[(int) (48)]+vr._bnfc[(int) (49)]+vr._bnfc[(int) (50)]);
return "";
}
/**
 * Must be called before the page is used: it runs innerInitialize, turns on event logging in the
 * page manager, sets up the 3000 ms toast timer whose tick is _toasttimer_tick, and loads the
 * texts into spr.
 */
public String  _initialize(anywheresoftware.b4a.BA _ba) throws Exception{
innerInitialize(_ba);
b4xpages._getmanager(ba)._logevents = anywheresoftware.b4a.keywords.Common.True;
_toasttimer.Initialize(ba,"toastTimer",(long) (3000));
spr._sprachvar(ba);
return "";
}
/**
 * Appends a line to the log: the count goes up and the text is stored at the new index. When the
 * count would reach 998 it jumps to 999 and an overflow marker is stored there instead of the
 * text, so slot 998 stays empty; once the count is 999, further lines are dropped.
 */
public String  _lox(String _str) throws Exception{
if (_lgcount==999) { 
if (true) return "";};
_lgcount = (long) (_lgcount+1);
if (_lgcount==998) { 
_lgcount = (long) (999);
_str = "***** Log counter overflow *****";
 };
_lgtext[(int) (_lgcount)] = _str;
return "";
}
/**
 * Starts the single-tag session; it returns at the first Sleep or as soon as the intent is
 * rejected.
 */
public void  _nfc_einzeln() throws Exception{
ResumableSub_NFC_einzeln rsub = new ResumableSub_NFC_einzeln(this);
rsub.resume(ba, null);
}
/**
 * Enables foreground dispatch, takes the starting intent, rejects it if it was seen before or is
 * not a Mifare Ultralight tag, connects _mul to the tag and, while this page is current, opens
 * "p_CLO" for reading.
 */
public static class ResumableSub_NFC_einzeln extends BA.ResumableSub {
public ResumableSub_NFC_einzeln(b4xmainpage parent) {
this.parent = parent;
}
b4xmainpage parent;
boolean _r = false;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
return;

case 0:
this.state = 1;
anywheresoftware.b4a.keywords.Common.LogImpl("71245185","NFC_Einzeln",0);
// Foreground dispatch sends tag intents to this activity while it is in front.
parent._nfc.EnableForegroundDispatch(ba);
parent._si = new anywheresoftware.b4a.objects.IntentWrapper();
parent._si = b4xpages._getnativeparent(ba,parent).GetStartingIntent();
if (true) break;

case 1:
this.state = 6;
// only new intents are handled
if (!(parent._si.IsInitialized() && (parent._si.equals(parent._previntent)==false))) { 
this.state = 3;
}if (true) break;

case 3:
this.state = 6;
if (true) return ;
 if (true) break;

case 6:
this.state = 7;
;
// The intent is remembered before the tag check, so an intent with an unsuitable tag is also not
// handled a second time.
parent._previntent = parent._si;
if (true) break;

case 7:
this.state = 12;
// A tag that is not Mifare Ultralight ends the session with no message or beep.
if (parent._mut.isMifareUltralightIntent(parent._si.getObject())==anywheresoftware.b4a.keywords.Common.False) { 
this.state = 9;
}if (true) break;

case 9:
this.state = 12;
if (true) return ;
 if (true) break;

case 12:
this.state = 13;
anywheresoftware.b4a.keywords.Common.LogImpl("71245197","MUL.IsInitialized: "+BA.ObjectToString(parent._mul.IsInitialized()),0);
// The wrapper is initialized from the intent's tag and connected; the 100 ms pause comes before
// the connect result is acted on.
parent._mul.Initialize(parent._si.getObject());
_r = parent._mul.Connect();
anywheresoftware.b4a.keywords.Common.LogImpl("71245202","MUL.Connect: "+BA.ObjectToString(_r),0);
anywheresoftware.b4a.keywords.Common.Sleep(ba,this,(int) (100));
this.state = 20;
return;
case 20:
this.state = 13;
;
if (true) break;

case 13:
this.state = 16;
// A failed connect gives the error pattern and a log entry and ends the session, so "p_CLO" is not
// shown.
if (_r==anywheresoftware.b4a.keywords.Common.False) { 
this.state = 15;
}if (true) break;

case 15:
this.state = 16;
parent._err_piep("No connection to RFM");
anywheresoftware.b4a.keywords.Common.LogImpl("71245208","No connection to RFM"+anywheresoftware.b4a.keywords.Common.CRLF,0);
parent._lox("No connection to RFM"+anywheresoftware.b4a.keywords.Common.CRLF);
if (true) return ;
 if (true) break;

case 16:
this.state = 19;
// The read page opens only from the start page; on another page the session ends once the tag is
// connected.
if (vr._aktpage.equals("main")) { 
this.state = 18;
}if (true) break;

case 18:
this.state = 19;
vr._befehl = "readCLO";
b4xpages._showpage(ba,"p_CLO");
 if (true) break;

case 19:
this.state = -1;
;
if (true) break;
}
}
}
}
/**
 * Alternative tag session that uses the Ndef technology through _tagtech instead of the Ultralight
 * wrapper.
 */
public void  _nfc_ndef() throws Exception{
ResumableSub_NFC_Ndef rsub = new ResumableSub_NFC_Ndef(this);
rsub.resume(ba, null);
}
/**
 * Checks NFC support and the intent as _nfc_einzeln does, then takes only tag, tech or Ndef
 * discovery actions, connects _tagtech when the tag offers Ndef and waits for the connect event
 * before opening "p_CLO".
 */
public static class ResumableSub_NFC_Ndef extends BA.ResumableSub {
public ResumableSub_NFC_Ndef(b4xmainpage parent) {
this.parent = parent;
}
b4xmainpage parent;
anywheresoftware.b4a.objects.collections.List _techs = null;
boolean _success = false;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
return;

case 0:
this.state = 1;
anywheresoftware.b4a.keywords.Common.LogImpl("7983042","NFC_Ndef",0);
parent._lox("NFC_Ndef");
if (true) break;

case 1:
this.state = 4;
// Without NFC support the session stops with a 5-second toast.
if (parent._nf==anywheresoftware.b4a.keywords.Common.False) { 
this.state = 3;
}if (true) break;

case 3:
this.state = 4;
parent._toastshow("NFC is not supported on this device!",(int) (5000));
if (true) return ;
 if (true) break;

case 4:
this.state = 5;
;
anywheresoftware.b4a.keywords.Common.LogImpl("7983052","aktPage: "+vr._aktpage,0);
parent._nfc.EnableForegroundDispatch(ba);
parent._si = b4xpages._getnativeparent(ba,parent).GetStartingIntent();
if (true) break;

case 5:
this.state = 10;
// only new intents are handled
if (!(parent._si.IsInitialized() && (parent._si.equals(parent._previntent)==false))) { 
this.state = 7;
}if (true) break;

case 7:
this.state = 10;
if (true) return ;
 if (true) break;

case 10:
this.state = 11;
;
parent._previntent = parent._si;
if (true) break;

case 11:
this.state = 29;
// The check is on the end of the action string; any other action skips to the end with no message.
if (parent._si.getAction().endsWith("TECH_DISCOVERED") || parent._si.getAction().endsWith("NDEF_DISCOVERED") || parent._si.getAction().endsWith("TAG_DISCOVERED")) { 
this.state = 13;
}if (true) break;

case 13:
this.state = 14;
_techs = new anywheresoftware.b4a.objects.collections.List();
_techs = anywheresoftware.b4a.keywords.Common.ArrayToList(parent._nfc.GetTechList(parent._si.getObject()));
anywheresoftware.b4a.keywords.Common.LogImpl("7983064","Techs: "+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",_techs.getObject()),0);
parent._lox("Techs: "+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",_techs.getObject()));
if (true) break;

case 14:
this.state = 28;
// A tag without android.nfc.tech.Ndef in its list only gets a 3-second toast.
if (_techs.IndexOf((Object)("android.nfc.tech.Ndef"))>-1) { 
this.state = 16;
}else {
this.state = 27;
}if (true) break;

case 16:
this.state = 17;
parent._tagtech.Initialize("TagTech","android.nfc.tech.Ndef",parent._si.getObject());
parent._tagtech.Connect(ba);
// The sub pauses here until the tagtech_connected event is raised; its first argument, the success
// flag, arrives in result[0].
anywheresoftware.b4a.keywords.Common.WaitFor("tagtech_connected", ba, this, null);
this.state = 30;
return;
case 30:
this.state = 17;
_success = (Boolean) result[0];
parent._tms = anywheresoftware.b4a.keywords.Common.DateTime.getNow();
if (true) break;

case 17:
this.state = 22;
if (!_success) { 
this.state = 19;
}else {
this.state = 21;
}if (true) break;

case 19:
this.state = 22;
// A failed connect only logs the last exception; the page switch below still runs.
anywheresoftware.b4a.keywords.Common.LogImpl("7983078",BA.ObjectToString(anywheresoftware.b4a.keywords.Common.LastException(ba)),0);
parent._lox(BA.ObjectToString(anywheresoftware.b4a.keywords.Common.LastException(ba)));
 if (true) break;

case 21:
this.state = 22;
anywheresoftware.b4a.keywords.Common.LogImpl("7983081","NFC connected",0);
parent._lox("NFC connected");
if (true) break;

case 22:
this.state = 25;
if (vr._aktpage.equals("main")) { 
this.state = 24;
}if (true) break;

case 24:
this.state = 25;
vr._befehl = "readCLO";
b4xpages._showpage(ba,"p_CLO");
 if (true) break;

case 25:
this.state = 28;
;
 if (true) break;

case 27:
this.state = 28;
anywheresoftware.b4a.keywords.Common.LogImpl("7983091","Tag does not support Ndef",0);
parent._toastshow("Tag does not support Ndef",(int) (3000));
 if (true) break;

case 28:
this.state = 29;
;
 if (true) break;

case 29:
this.state = -1;
;
if (true) break;
}
}
}
}
/**
 * Logs the call and does nothing else.
 */
public String  _pageresize() throws Exception{
anywheresoftware.b4a.keywords.Common.LogImpl("7917505","pageResize",0);
return "";
}
/**
 * Returns a wrapper so the caller can wait for the Boolean result: True once vr._bnfc holds a full
 * checked read, False after any read or checksum error.
 */
public Common.ResumableSubWrapper  _read_nfc() throws Exception{
ResumableSub_read_NFC rsub = new ResumableSub_read_NFC(this);
rsub.resume(ba, null);
return (Common.ResumableSubWrapper) AbsObjectWrapper.ConvertToWrapper(new Common.ResumableSubWrapper(), rsub);
}
/**
 * Reads the tag in four-page blocks from pages 8, 12, 20, 24 to 52 and 56, checks the sums of the
 * page 8 and 12 blocks and joins everything into a new vr._bnfc. With 16-byte reads the layout is
 * byte index = 4 * (page - 8) + byte in page; zeros stand in for pages 16 to 19, and 64 zero bytes
 * follow the page 56 block, 272 bytes in all.
 */
public static class ResumableSub_read_NFC extends BA.ResumableSub {
public ResumableSub_read_NFC(b4xmainpage parent) {
this.parent = parent;
}
b4xmainpage parent;
byte[] _b = null;
byte[] _c = null;
byte[] _d = null;
byte[] _e = null;
byte[] _c_leer = null;
byte[] _d_clo = null;
byte[] _d1 = null;
byte[] _d2 = null;
byte[] _d3 = null;
byte[] _d4 = null;
byte[] _d5 = null;
byte[] _d6 = null;
byte[] _d7 = null;
byte[] _d8 = null;
b4xbytesbuilder _dd = null;
b4xbytesbuilder _bb = null;
byte[] _z = null;
int _i = 0;
int _n = 0;
int step111;
int limit111;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        try {

        switch (state) {
            case -1:
anywheresoftware.b4a.keywords.Common.ReturnFromResumableSub(this,null);
return;

case 0:
this.state = 1;
anywheresoftware.b4a.keywords.Common.LogImpl("71310721","read_NFC",0);
// Sleep(0) hands the wrapper back to the caller before any tag access, so the reads run on the
// next pass of the message loop.
anywheresoftware.b4a.keywords.Common.Sleep(ba,this,(int) (0));
this.state = 48;
return;
case 48:
this.state = 1;
;
_b = new byte[(int) (16)];
_c = new byte[(int) (16)];
_d = new byte[(int) (16)];
_e = new byte[(int) (16)];
if (true) break;

case 1:
this.state = 6;
// catchState names the state the catch block jumps to when the try step throws; here a failed read
// of page 8 goes to state 5.
this.catchState = 5;
this.state = 3;
if (true) break;

case 3:
this.state = 6;
this.catchState = 5;
_b = parent._mul.ReadPage((int) (8));
anywheresoftware.b4a.keywords.Common.LogImpl("71310730","buffer length: "+BA.NumberToString(_b.length),0);
parent._lox("buffer length: "+BA.NumberToString(_b.length));
 if (true) break;

case 5:
this.state = 6;
this.catchState = 0;
parent._err_piep("Read error (page 8)");
anywheresoftware.b4a.keywords.Common.LogImpl("71310734","Read error (page 8)"+anywheresoftware.b4a.keywords.Common.CRLF,0);
parent._lox("Read error (page 8)"+anywheresoftware.b4a.keywords.Common.CRLF);
// Every error exit returns False to the waiting caller and leaves vr._bnfc unchanged.
anywheresoftware.b4a.keywords.Common.ReturnFromResumableSub(this,anywheresoftware.b4a.keywords.Common.False);
return;

case 6:
this.state = 7;
this.catchState = 0;
anywheresoftware.b4a.keywords.Common.LogImpl("71310738",parent._bc.HexFromBytes(_b),0);
 if (true) break;

case 7:
this.state = 10;
// A bad sum in the page 8 block ends the read.
if (parent._checksum(_b)==anywheresoftware.b4a.keywords.Common.False) { 
this.state = 9;
}if (true) break;

case 9:
this.state = 10;
parent._err_piep("Checksum error (page 8)");
anywheresoftware.b4a.keywords.Common.LogImpl("71310743","Checksum error (page 8)"+anywheresoftware.b4a.keywords.Common.CRLF,0);
parent._lox("Checksum error (page 8)"+anywheresoftware.b4a.keywords.Common.CRLF);
anywheresoftware.b4a.keywords.Common.ReturnFromResumableSub(this,anywheresoftware.b4a.keywords.Common.False);
return;

case 10:
this.state = 15;
this.catchState = 14;
_c = parent._mul.ReadPage((int) (12));
anywheresoftware.b4a.keywords.Common.LogImpl("71310754","buffer length: "+BA.NumberToString(_c.length),0);
parent._lox("buffer length: "+BA.NumberToString(_c.length));
 if (true) break;

case 14:
this.state = 15;
this.catchState = 0;
parent._err_piep("Read error (page 12)");
anywheresoftware.b4a.keywords.Common.LogImpl("71310758","Read error (page 12)"+anywheresoftware.b4a.keywords.Common.CRLF,0);
parent._lox("Read error (page 12)"+anywheresoftware.b4a.keywords.Common.CRLF);
anywheresoftware.b4a.keywords.Common.ReturnFromResumableSub(this,anywheresoftware.b4a.keywords.Common.False);
return;

case 15:
this.state = 18;
this.catchState = 0;
if (parent._checksum(_c)==anywheresoftware.b4a.keywords.Common.False) { 
this.state = 17;
}if (true) break;

case 17:
this.state = 18;
parent._err_piep("Checksum error (page 12)");
anywheresoftware.b4a.keywords.Common.LogImpl("71310767","Checksum error (page 12)"+anywheresoftware.b4a.keywords.Common.CRLF,0);
parent._lox("Checksum error (page 12)"+anywheresoftware.b4a.keywords.Common.CRLF);
anywheresoftware.b4a.keywords.Common.ReturnFromResumableSub(this,anywheresoftware.b4a.keywords.Common.False);
return;

case 18:
this.state = 19;
;
// Sixteen zero bytes take the place of pages 16 to 19, so the later blocks keep their offsets.
_c_leer = new byte[(int) (16)];
if (true) break;

case 19:
this.state = 24;
this.catchState = 23;
this.state = 21;
if (true) break;

case 21:
this.state = 24;
this.catchState = 23;
_d = parent._mul.ReadPage((int) (20));
anywheresoftware.b4a.keywords.Common.LogImpl("71310780","buffer length: "+BA.NumberToString(_d.length),0);
parent._lox("buffer length: "+BA.NumberToString(_d.length));
 if (true) break;

case 23:
this.state = 24;
this.catchState = 0;
parent._err_piep("Read error (page 20)");
anywheresoftware.b4a.keywords.Common.LogImpl("71310784","Read error (page 20)"+anywheresoftware.b4a.keywords.Common.CRLF,0);
parent._lox("Read error (page 20)"+anywheresoftware.b4a.keywords.Common.CRLF);
anywheresoftware.b4a.keywords.Common.ReturnFromResumableSub(this,anywheresoftware.b4a.keywords.Common.False);
return;

case 24:
this.state = 27;
this.catchState = 0;
// A bad sum in the page 20 block is only logged; the read goes on.
if (parent._checksum(_d)==anywheresoftware.b4a.keywords.Common.False) { 
this.state = 26;
}if (true) break;

case 26:
this.state = 27;
anywheresoftware.b4a.keywords.Common.LogImpl("71310795","Checksum error (page 20)"+anywheresoftware.b4a.keywords.Common.CRLF,0);
parent._lox("Checksum error (page 20)"+anywheresoftware.b4a.keywords.Common.CRLF);
 if (true) break;

case 27:
this.state = 28;
;
// The length logged after the reads below is that of this 128-byte buffer, not of the data read.
_d_clo = new byte[(int) (128)];
_d1 = new byte[(int) (16)];
_d2 = new byte[(int) (16)];
_d3 = new byte[(int) (16)];
_d4 = new byte[(int) (16)];
_d5 = new byte[(int) (16)];
_d6 = new byte[(int) (16)];
_d7 = new byte[(int) (16)];
_d8 = new byte[(int) (16)];
if (true) break;

case 28:
this.state = 33;
this.catchState = 32;
this.state = 30;
if (true) break;

case 30:
this.state = 33;
this.catchState = 32;
// Eight reads cover pages 24 to 55; an exception in any of them goes to state 32 and ends with
// False.
_d1 = parent._mul.ReadPage((int) (24));
_d2 = parent._mul.ReadPage((int) (28));
_d3 = parent._mul.ReadPage((int) (32));
_d4 = parent._mul.ReadPage((int) (36));
_d5 = parent._mul.ReadPage((int) (40));
_d6 = parent._mul.ReadPage((int) (44));
_d7 = parent._mul.ReadPage((int) (48));
_d8 = parent._mul.ReadPage((int) (52));
anywheresoftware.b4a.keywords.Common.LogImpl("71310811","buffer length: "+BA.NumberToString(_d_clo.length),0);
parent._lox("buffer length: "+BA.NumberToString(_d_clo.length));
 if (true) break;

case 32:
this.state = 33;
this.catchState = 0;
parent._err_piep("Read error (page 24-55)");
anywheresoftware.b4a.keywords.Common.LogImpl("71310815","Read error (page 24-55)"+anywheresoftware.b4a.keywords.Common.CRLF,0);
parent._lox("Read error (page 24-55)"+anywheresoftware.b4a.keywords.Common.CRLF);
anywheresoftware.b4a.keywords.Common.ReturnFromResumableSub(this,anywheresoftware.b4a.keywords.Common.False);
return;

case 33:
this.state = 38;
this.catchState = 0;
this.catchState = 37;
this.state = 35;
if (true) break;

case 35:
this.state = 38;
this.catchState = 37;
_dd = new b4xbytesbuilder();
_dd._initialize(ba);
_dd._append(_d1);
_dd._append(_d2);
_dd._append(_d3);
_dd._append(_d4);
_dd._append(_d5);
_dd._append(_d6);
_dd._append(_d7);
_dd._append(_d8);
// The eight blocks are joined in page order, giving vr._bnfc bytes 64 to 191 once placed after the
// first four blocks.
_d_clo = _dd._toarray();
anywheresoftware.b4a.keywords.Common.LogImpl("71310833",parent._bc.HexFromBytes(_d_clo),0);
 if (true) break;

case 37:
this.state = 38;
this.catchState = 0;
parent._err_piep("Read error 2 (page 24-55)");
anywheresoftware.b4a.keywords.Common.LogImpl("71310837","Read error 2 (page 24-55)"+anywheresoftware.b4a.keywords.Common.CRLF,0);
parent._lox("Read error 2 (page 24-55)"+anywheresoftware.b4a.keywords.Common.CRLF);
anywheresoftware.b4a.keywords.Common.ReturnFromResumableSub(this,anywheresoftware.b4a.keywords.Common.False);
return;

case 38:
this.state = 43;
this.catchState = 0;
this.catchState = 42;
_e = parent._mul.ReadPage((int) (56));
anywheresoftware.b4a.keywords.Common.LogImpl("71310845","buffer length: "+BA.NumberToString(_e.length),0);
parent._lox("buffer length: "+BA.NumberToString(_e.length));
 if (true) break;

case 42:
this.state = 43;
this.catchState = 0;
parent._err_piep("Read error (page 56)");
anywheresoftware.b4a.keywords.Common.LogImpl("71310849","Read error (page 56)"+anywheresoftware.b4a.keywords.Common.CRLF,0);
parent._lox("Read error (page 56)"+anywheresoftware.b4a.keywords.Common.CRLF);
anywheresoftware.b4a.keywords.Common.ReturnFromResumableSub(this,anywheresoftware.b4a.keywords.Common.False);
return;

case 43:
this.state = 44;
this.catchState = 0;
_bb = new b4xbytesbuilder();
_bb._initialize(ba);
_bb._append(_b);
_bb._append(_c);
_bb._append(_c_leer);
_bb._append(_d);
_bb._append(_d_clo);
_bb._append(_e);
_z = new byte[(int) (64)];
_bb._append(_z);
// vr._bnfc is replaced by a new array, so other code should read it again after this point.
vr._bnfc = _bb._toarray();
// Index 70 is byte 2 of page 25; 28 steps of 4 cover indices 70, 74 ... 178, byte 2 of pages 25 to
// 52.
_i = (int) (70);
_n = (int) (0);
if (true) break;

case 44:
this.state = 47;
step111 = 1;
limit111 = (int) (28);
_n = (int) (1) ;
this.state = 49;
if (true) break;

case 46:
this.state = 50;
// values from offset 70 are stored on the tag with a +10 offset
vr._bnfc[_i] = (byte) (vr._bnfc[_i]-10);
// Moves to byte 2 of the next page.
_i = _i+4;
 if (true) break;

case 47:
this.state = -1;
;
// The data flag is set only after the values have been shifted back, and the confirmation beep
// comes 100 ms later.
vr._dataok = anywheresoftware.b4a.keywords.Common.True;
anywheresoftware.b4a.keywords.Common.Sleep(ba,this,(int) (100));
this.state = 51;
return;
case 51:
this.state = -1;
;
parent._beep("mittel");
anywheresoftware.b4a.keywords.Common.ReturnFromResumableSub(this,anywheresoftware.b4a.keywords.Common.True);
return;

case 49:
this.state = 47;
if ((step111 > 0 && _n <= limit111) || (step111 < 0 && _n >= limit111)) this.state = 46;
if (true) break;

case 50:
this.state = 49;
_n = ((int)(0 + _n + step111)) ;
if (true) break;
}
        }
        catch (Exception e) {
            // catchState 0 means no try step is active, so the exception is rethrown; otherwise
            // the state jumps to the handler and the exception is saved for LastException.
            if (this.catchState == 0)
                throw e;
            this.state = this.catchState;
            ba.setLastException(e);
        }
    }
}
}
/**
 * Copies the payload of each Ndef record of _si into vr._bnfc, shifts 28 values back by 10, and
 * returns True when at least one record was read.
 */
public boolean  _read_nfc_ndef() throws Exception{
anywheresoftware.b4a.objects.collections.List _rec = null;
int _n = 0;
anywheresoftware.b4a.keywords.Common.LogImpl("71048577","read_NFC_Ndef",0);
_rec = new anywheresoftware.b4a.objects.collections.List();
_rec = _nfc.GetNdefRecords(_si.getObject());
anywheresoftware.b4a.keywords.Common.LogImpl("71048581","Records: "+BA.NumberToString(_rec.getSize()),0);
_lox("Records: "+BA.NumberToString(_rec.getSize()));
{
final int step11 = 1;
final int limit11 = (int) (_rec.getSize()-1);
_n = (int) (0) ;
for (;_n <= limit11 ;_n = _n + step11 ) {
// vr._bnfc is replaced by the payload, which must hold at least 179 bytes for the shift loop.
vr._bnfc = ((anywheresoftware.b4a.objects.NFC.NdefRecordWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.NFC.NdefRecordWrapper(), (android.nfc.NdefRecord)(_rec.Get(_n))))).GetPayload();
// the record counter doubles as the byte index here
_n = (int) (70);
{
final int step21 = 1;
final int limit21 = (int) (28);
int _k = (int) (1) ;
for (;_k <= limit21 ;_k = _k + step21 ) {
// Undoes the +10 applied on write, for bytes 70, 74 ... 178.
vr._bnfc[_n] = (byte) (vr._bnfc[_n]-10);
_n = _n+4;
 }
};
_beep("mittel");
 }
};
_pa_nfc.setVisible(anywheresoftware.b4a.keywords.Common.False);
// With no records the NFC panel is still hidden, the data flag is cleared and False is returned.
if (_rec.getSize()==0) { 
anywheresoftware.b4a.keywords.Common.LogImpl("71048600","no records",0);
vr._dataok = anywheresoftware.b4a.keywords.Common.False;
if (true) return anywheresoftware.b4a.keywords.Common.False;
 };
vr._dataok = anywheresoftware.b4a.keywords.Common.True;
anywheresoftware.b4a.keywords.Common.LogImpl("71048606","read_NFC_Ndef - Ende",0);
if (true) return anywheresoftware.b4a.keywords.Common.True;
return false;
}
/**
 * Shows the toast panel with the text and arms the timer, whose next tick hides it after the given
 * milliseconds.
 */
public String  _toastshow(String _toastmessage,int _timermilli) throws Exception{
_toasttimer.setInterval((long) (_timermilli));
_toasttimer.setEnabled(anywheresoftware.b4a.keywords.Common.True);
_la_toast.setText(BA.ObjectToCharSequence(_toastmessage));
_pa_toast.setVisible(anywheresoftware.b4a.keywords.Common.True);
_pa_toast.BringToFront();
return "";
}
/**
 * Disables the timer on its first tick, so each toast is hidden only once.
 */
public String  _toasttimer_tick() throws Exception{
_toasttimer.setEnabled(anywheresoftware.b4a.keywords.Common.False);
_pa_toast.setVisible(anywheresoftware.b4a.keywords.Common.False);
return "";
}
/**
 * Receives the tagtech_connected event; the result is taken by the WaitFor in
 * ResumableSub_NFC_Ndef.
 */
public void  _tagtech_connected(boolean _success) throws Exception{
}
/**
 * Masks a signed byte to 0..255, e.g. -25 gives 231 (0xE7), so bytes above 0x7F can be compared
 * with hex literals.
 */
public int  _tounsigned(byte _b) throws Exception{
if (true) return anywheresoftware.b4a.keywords.Common.Bit.And((int) (_b),(int) (0xff));
return 0;
}
/**
 * Returns a wrapper whose result is True after the clock block has been written and False after a
 * read, signature or write error.
 */
public Common.ResumableSubWrapper  _write_clk() throws Exception{
ResumableSub_write_Clk rsub = new ResumableSub_write_Clk(this);
rsub.resume(ba, null);
return (Common.ResumableSubWrapper) AbsObjectWrapper.ConvertToWrapper(new Common.ResumableSubWrapper(), rsub);
}
/**
 * Checks the signature in page 14, writes page 20 and clears page 24, then writes pages 25 to 52
 * from vr._bnfc, closing and reconnecting after each page, and finally writes pages 23 and 24 and
 * reconnects once more. The time taken is logged and stored in vr._zeitend.
 */
public static class ResumableSub_write_Clk extends BA.ResumableSub {
public ResumableSub_write_Clk(b4xmainpage parent) {
this.parent = parent;
}
b4xmainpage parent;
long _tstart = 0L;
byte[] _c = null;
byte[] _b = null;
int _i = 0;
int _n = 0;
long _tend = 0L;
int step32;
int limit32;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        try {

        switch (state) {
            case -1:
anywheresoftware.b4a.keywords.Common.ReturnFromResumableSub(this,null);
return;

case 0:
this.state = 1;
anywheresoftware.b4a.keywords.Common.LogImpl("71507329","write_Clk",0);
_tstart = anywheresoftware.b4a.keywords.Common.DateTime.getNow();
anywheresoftware.b4a.keywords.Common.LogImpl("71507334","Seite 14 lesen",0);
_c = new byte[(int) (16)];
if (true) break;

case 1:
this.state = 6;
this.catchState = 5;
this.state = 3;
if (true) break;

case 3:
this.state = 6;
this.catchState = 5;
_c = parent._mul.ReadPage((int) (14));
anywheresoftware.b4a.keywords.Common.LogImpl("71507338","buffer length: "+BA.NumberToString(_c.length),0);
anywheresoftware.b4a.keywords.Common.LogImpl("71507339",parent._bc.HexFromBytes(_c),0);
 if (true) break;

case 5:
this.state = 6;
this.catchState = 0;
parent._err_piep("Write error (read p. 14)");
parent._pa_nfc.setVisible(anywheresoftware.b4a.keywords.Common.False);
anywheresoftware.b4a.keywords.Common.LogImpl("71507343"," ",0);
anywheresoftware.b4a.keywords.Common.ReturnFromResumableSub(this,anywheresoftware.b4a.keywords.Common.False);
return;

case 6:
this.state = 9;
this.catchState = 0;
// page 14 must carry the signature 4E 6B E7 B4
if (_c[(int) (0)]!=0x4E || _c[(int) (1)]!=0x6B || parent._tounsigned(_c[(int) (2)])!=0xE7 || parent._tounsigned(_c[(int) (3)])!=0xB4) { 
this.state = 8;
}if (true) break;

case 8:
this.state = 9;
parent._err_piep("Write NFC (no RFx)");
anywheresoftware.b4a.keywords.Common.LogImpl("71507349","Write NFC: no RFx"+anywheresoftware.b4a.keywords.Common.CRLF,0);
anywheresoftware.b4a.keywords.Common.ReturnFromResumableSub(this,anywheresoftware.b4a.keywords.Common.False);
return;

case 9:
this.state = 10;
;
_b = new byte[]{(byte)(1),(byte)(0),(byte)(0),(byte)(0)};
// Byte 3 is the sum of bytes 0 to 2, here 1 + 0 + 0 = 1, so page 20 gets 1, 0, 0, 1.
_b[(int) (3)] = (byte) (_b[(int) (0)]+_b[(int) (1)]+_b[(int) (2)]);
parent._mul.WritePage((int) (20),_b);
_b = new byte[]{(byte)(0),(byte)(0),(byte)(0),(byte)(0)};
// catchState is 0 for the writes in this state, so an exception from them is rethrown out of
// resume.
parent._mul.WritePage((int) (24),_b);
// Index 68 is byte 0 of page 25, matching 4 * (25 - 8).
_i = (int) (68);
if (true) break;

case 10:
this.state = 19;
step32 = 1;
limit32 = (int) (52);
_n = (int) (25) ;
this.state = 26;
if (true) break;

case 12:
this.state = 13;
// For page 25 this takes bytes 68, 69, 70 + 10 and 71, applying the same +10 shift that read_NFC
// removes.
_b = new byte[]{vr._bnfc[_i],vr._bnfc[(int) (_i+1)],(byte) (vr._bnfc[(int) (_i+2)]+10),vr._bnfc[(int) (_i+3)]};
 if (true) break;

case 13:
this.state = 18;
this.catchState = 17;
// Each page write is followed by Close and Connect; an exception from any of the three goes to
// state 17 and ends with False.
parent._mul.WritePage(_n,_b);
anywheresoftware.b4a.keywords.Common.LogImpl("71507379",BA.ObjectToString(parent._mul.Close()),0);
anywheresoftware.b4a.keywords.Common.LogImpl("71507380",BA.ObjectToString(parent._mul.Connect()),0);
 if (true) break;

case 17:
this.state = 18;
this.catchState = 0;
parent._err_piep("Write error (write clock)");
parent._pa_nfc.setVisible(anywheresoftware.b4a.keywords.Common.False);
anywheresoftware.b4a.keywords.Common.ReturnFromResumableSub(this,anywheresoftware.b4a.keywords.Common.False);
return;

case 18:
this.state = 27;
this.catchState = 0;
_i = _i+4;
 if (true) break;

case 19:
this.state = 20;
_b = new byte[]{(byte)(0),(byte)(0),(byte)(0),(byte)(0)};
// Page 23 is cleared, then page 24 gets byte 64 of vr._bnfc followed by 0, 0, 1.
parent._mul.WritePage((int) (23),_b);
_b = new byte[]{vr._bnfc[(int) (64)],(byte) (0),(byte) (0),(byte) (1)};
parent._mul.WritePage((int) (24),_b);
 if (true) break;

case 20:
this.state = 25;
this.catchState = 24;
anywheresoftware.b4a.keywords.Common.LogImpl("71507404",BA.ObjectToString(parent._mul.Close()),0);
anywheresoftware.b4a.keywords.Common.LogImpl("71507405",BA.ObjectToString(parent._mul.Connect()),0);
 if (true) break;

case 24:
this.state = 25;
this.catchState = 0;
parent._err_piep("Write error (write clock)");
parent._pa_nfc.setVisible(anywheresoftware.b4a.keywords.Common.False);
anywheresoftware.b4a.keywords.Common.ReturnFromResumableSub(this,anywheresoftware.b4a.keywords.Common.False);
return;

case 25:
this.state = -1;
this.catchState = 0;
_tend = anywheresoftware.b4a.keywords.Common.DateTime.getNow();
// Stored so the total time can be logged against vr._zeitanf.
vr._zeitend = _tend;
anywheresoftware.b4a.keywords.Common.LogImpl("71507414","Schreibdauer: "+BA.NumberToString((_tend-_tstart)),0);
anywheresoftware.b4a.keywords.Common.LogImpl("71507415","Gesamtdauer: "+BA.NumberToString((vr._zeitend-vr._zeitanf)),0);
anywheresoftware.b4a.keywords.Common.Sleep(ba,this,(int) (0));
this.state = 28;
return;
case 28:
this.state = -1;
;
parent._beep("tief");
anywheresoftware.b4a.keywords.Common.LogImpl("71507423","Write completed - check for confirmation",0);
anywheresoftware.b4a.keywords.Common.LogImpl("71507424"," ",0);
anywheresoftware.b4a.keywords.Common.ReturnFromResumableSub(this,anywheresoftware.b4a.keywords.Common.True);
return;

case 26:
this.state = 19;
if ((step32 > 0 && _n <= limit32) || (step32 < 0 && _n >= limit32)) this.state = 12;
if (true) break;

case 27:
this.state = 26;
_n = ((int)(0 + _n + step32)) ;
if (true) break;
}
        }
        catch (Exception e) {
            if (this.catchState == 0)
                throw e;
            this.state = this.catchState;
            ba.setLastException(e);
        }
    }
}
}
/**
 * Returns a wrapper whose result is True after the target temperature and clock have been written
 * and False after a signature or read error.
 */
public Common.ResumableSubWrapper  _write_nfc() throws Exception{
ResumableSub_write_NFC rsub = new ResumableSub_write_NFC(this);
rsub.resume(ba, null);
return (Common.ResumableSubWrapper) AbsObjectWrapper.ConvertToWrapper(new Common.ResumableSubWrapper(), rsub);
}
/**
 * Checks the signature in page 14, writes the target temperature into page 10 and the clock with
 * the block checksum into page 11, writes a flag byte with its sum into page 20, then reads page
 * 14 again before beeping. vr._bnfc bytes 8 and 12 to 15 are updated to match what was written.
 */
public static class ResumableSub_write_NFC extends BA.ResumableSub {
public ResumableSub_write_NFC(b4xmainpage parent) {
this.parent = parent;
}
b4xmainpage parent;
byte[] _c = null;
byte[] _b = null;
byte _wertset = (byte)0;
int _day = 0;
int _minu = 0;
int _std = 0;
long _ti = 0L;
byte _n = (byte)0;
int limit46;
int step46;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        try {

        switch (state) {
            case -1:
anywheresoftware.b4a.keywords.Common.ReturnFromResumableSub(this,null);
return;

case 0:
this.state = 1;
anywheresoftware.b4a.keywords.Common.LogImpl("71441793","writeNFC",0);
anywheresoftware.b4a.keywords.Common.LogImpl("71441796","Seite 14 lesen",0);
parent._lox("Seite 14 lesen");
_c = new byte[(int) (16)];
if (true) break;

case 1:
this.state = 6;
this.catchState = 5;
this.state = 3;
if (true) break;

case 3:
this.state = 6;
this.catchState = 5;
_c = parent._mul.ReadPage((int) (14));
anywheresoftware.b4a.keywords.Common.LogImpl("71441801","buffer length: "+BA.NumberToString(_c.length),0);
parent._lox("buffer length: "+BA.NumberToString(_c.length));
 if (true) break;

case 5:
this.state = 6;
this.catchState = 0;
parent._err_piep("Write error (read p. 14)");
parent._pa_nfc.setVisible(anywheresoftware.b4a.keywords.Common.False);
anywheresoftware.b4a.keywords.Common.LogImpl("71441809"," ",0);
parent._lox(" ");
anywheresoftware.b4a.keywords.Common.ReturnFromResumableSub(this,anywheresoftware.b4a.keywords.Common.False);
return;

case 6:
this.state = 9;
this.catchState = 0;
// page 14 must carry the signature 4E 6B E7 B4
if (_c[(int) (0)]!=0x4E || _c[(int) (1)]!=0x6b || parent._tounsigned(_c[(int) (2)])!=0xE7 || parent._tounsigned(_c[(int) (3)])!=0xB4) { 
this.state = 8;
}if (true) break;

case 8:
this.state = 9;
parent._err_piep("Write NFC (no RFM)");
anywheresoftware.b4a.keywords.Common.LogImpl("71441816","Write NFC: no RFM"+anywheresoftware.b4a.keywords.Common.CRLF,0);
parent._lox("Write NFC: no RFM"+anywheresoftware.b4a.keywords.Common.CRLF);
anywheresoftware.b4a.keywords.Common.ReturnFromResumableSub(this,anywheresoftware.b4a.keywords.Common.False);
return;

case 9:
this.state = 10;
;
_b = new byte[]{(byte)(0),(byte)(0),(byte)(0),(byte)(0)};
_wertset = (byte) (0);
// The target temperature is stored doubled, e.g. 20 gives 40; bytes 1 to 3 of page 10 keep their
// current values from vr._bnfc.
_b[(int) (0)] = (byte) (vr._tsoll*2);
vr._bnfc[(int) (8)] = _b[(int) (0)];
_b[(int) (1)] = vr._bnfc[(int) (9)];
_b[(int) (2)] = vr._bnfc[(int) (10)];
_b[(int) (3)] = vr._bnfc[(int) (11)];
parent._mul.WritePage((int) (10),_b);
// _wertset collects flags for the written values: 2 for the temperature page, 4 more for the clock
// page, giving 6.
_wertset = (byte) (_wertset+2);
_day = (int) (0);
_minu = 0;
_std = 0;
_ti = 0L;
_ti = anywheresoftware.b4a.keywords.Common.DateTime.getNow();
_day = anywheresoftware.b4a.keywords.Common.DateTime.GetDayOfWeek(_ti);
if (true) break;

case 10:
this.state = 15;
// Sunday (1) is stored as day 8
if (_day==1) { 
this.state = 12;
}if (true) break;

case 12:
this.state = 15;
_day = (int) (8);
 if (true) break;

case 15:
this.state = 16;
;
_minu = anywheresoftware.b4a.keywords.Common.DateTime.GetMinute(_ti);
_std = anywheresoftware.b4a.keywords.Common.DateTime.GetHour(_ti);
anywheresoftware.b4a.keywords.Common.LogImpl("71441840",BA.NumberToString(_day)+" "+BA.NumberToString(_std)+":"+BA.NumberToString(_minu),0);
vr._bnfc[(int) (12)] = (byte) (_minu);
vr._bnfc[(int) (13)] = (byte) (_std);
vr._bnfc[(int) (14)] = (byte) (_day);
// After this _wertset is 6, so page 20 is written as 6, 0, 0, 6.
_wertset = (byte) (_wertset+4);
_b[(int) (0)] = vr._bnfc[(int) (12)];
_b[(int) (1)] = vr._bnfc[(int) (13)];
_b[(int) (2)] = vr._bnfc[(int) (14)];
_b[(int) (3)] = (byte) (0);
_n = (byte) (0);
if (true) break;

case 16:
this.state = 19;
step46 = 1;
limit46 = (int) (14);
_n = (byte) (0) ;
this.state = 26;
if (true) break;

case 18:
this.state = 27;
// The sum runs over vr._bnfc bytes 0 to 14 after bytes 8 and 12 to 14 were updated, so it equals
// what _checksum expects for the page 8 block.
_b[(int) (3)] = (byte) (_b[(int) (3)]+vr._bnfc[_n]);
 if (true) break;

case 19:
this.state = 20;
// The sum goes into vr._bnfc byte 15 as well, so the in-memory block matches page 11 on the tag.
vr._bnfc[(int) (15)] = _b[(int) (3)];
// The writes to pages 10, 11 and 20 run with catchState 0, so an exception from them is rethrown
// out of resume.
parent._mul.WritePage((int) (11),_b);
_b[(int) (0)] = _wertset;
_b[(int) (1)] = (byte) (0);
_b[(int) (2)] = (byte) (0);
_b[(int) (3)] = (byte) (_b[(int) (0)]+_b[(int) (1)]+_b[(int) (2)]);
// Byte 3 is the sum of bytes 0 to 2, here 6.
parent._mul.WritePage((int) (20),_b);
 if (true) break;

case 20:
this.state = 25;
this.catchState = 24;
// Page 14 is read back after the writes; only this read is inside the try, and a failure gives the
// error pattern, hides the NFC panel and returns False after 3 seconds.
_c = parent._mul.ReadPage((int) (14));
anywheresoftware.b4a.keywords.Common.LogImpl("71441872","buffer length: "+BA.NumberToString(_c.length),0);
parent._lox("buffer length: "+BA.NumberToString(_c.length));
 if (true) break;

case 24:
this.state = 25;
this.catchState = 0;
parent._err_piep("Write error (read p.10,11,20)");
parent._pa_nfc.setVisible(anywheresoftware.b4a.keywords.Common.False);
anywheresoftware.b4a.keywords.Common.Sleep(ba,this,(int) (3000));
this.state = 28;
return;
case 28:
this.state = 25;
;
anywheresoftware.b4a.keywords.Common.ReturnFromResumableSub(this,anywheresoftware.b4a.keywords.Common.False);
return;

case 25:
this.state = -1;
this.catchState = 0;
;
anywheresoftware.b4a.keywords.Common.Sleep(ba,this,(int) (0));
this.state = 29;
return;
case 29:
this.state = -1;
;
parent._beep("tief");
anywheresoftware.b4a.keywords.Common.LogImpl("71441888","Write completed - check for confirmation",0);
parent._lox("Write completed - check for confirmation");
anywheresoftware.b4a.keywords.Common.ReturnFromResumableSub(this,anywheresoftware.b4a.keywords.Common.True);
return;

case 26:
this.state = 19;
if ((step46 > 0 && _n <= limit46) || (step46 < 0 && _n >= limit46)) this.state = 18;
if (true) break;

case 27:
this.state = 26;
_n = (byte) ((_n + step46));
if (true) break;
}
        }
        catch (Exception e) {
            if (this.catchState == 0)
                throw e;
            this.state = this.catchState;
            ba.setLastException(e);
        }
    }
}
}
/**
 * Updates the target temperature and clock bytes through _gettsolltime, then writes the whole
 * vr._bnfc array as a single MIME record of type "THZ/12".
 */
public String  _write_nfc_ndef() throws Exception{
_gettsolltime();
// _bs is a copy of vr._bnfc, so the +10 shift below goes to the tag only and vr._bnfc keeps the
// values as read.
byte[] _bs = vr._bnfc.clone();
// Index 70 is the first of 28 values spaced 4 apart, up to index 178, the same bytes that the read
// paths shift back.
int _i = 70;
// values from offset 70 are written with a +10 offset
for (int _k = 1; _k <= 28; _k++) {
_bs[_i] = (byte) (vr._bnfc[_i]+10);
_i = _i+4;
}
// The write runs asynchronously through _tagtech, so this sub returns before the tag is written.
_writendef(new Object[]{_nfc.CreateMimeRecord("THZ/12",_bs)});
return "";
}
public void  _writendef(Object[] _records) throws Exception{
ResumableSub_WriteNdef rsub = new ResumableSub_WriteNdef(this,_records);
rsub.resume(ba, null);
}
/**
 * Receives the writendef_runasync event; the WaitFor in ResumableSub_WriteNdef takes its flag,
 * success and result.
 */
public void  _writendef_runasync(int _flag,boolean _success,Object _result) throws Exception{
}
/**
 * Wraps the records in an android.nfc.NdefMessage, calls writeNdefMessage on the connected
 * _tagtech in the background and waits for the result. On success it beeps and has the current
 * sub-page hide its NFC panel; on failure it plays the error pattern and the current sub-page
 * shows a toast and hides its panel.
 */
public static class ResumableSub_WriteNdef extends BA.ResumableSub {
public ResumableSub_WriteNdef(b4xmainpage parent,Object[] _records) {
this.parent = parent;
this._records = _records;
}
b4xmainpage parent;
Object[] _records;
JavaObject _recordsjo = null;
JavaObject _message = null;
int _flag = 0;
boolean _success = false;
Object _result = null;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
return;

case 0:
this.state = 1;
_recordsjo = new JavaObject();
_recordsjo.InitializeArray("android.nfc.NdefRecord",_records);
_message = new JavaObject();
_message.InitializeNewInstance("android.nfc.NdefMessage",new Object[]{(Object)(_recordsjo.getObject())});
// The 0 passed as the last argument comes back in result[0] of the writendef_runasync event.
parent._tagtech.RunAsync(ba,"WriteNdef","writeNdefMessage",new Object[]{(Object)(_message.getObject())},(int) (0));
anywheresoftware.b4a.keywords.Common.WaitFor("writendef_runasync", ba, this, null);
this.state = 19;
return;
case 19:
this.state = 1;
_flag = (Integer) result[0];
_success = (Boolean) result[1];
_result = result[2];
anywheresoftware.b4a.keywords.Common.LogImpl("71179659","WriteSuccess: "+BA.ObjectToString(_success),0);
if (true) break;

case 1:
this.state = 18;
if (_success) { 
this.state = 3;
}else {
this.state = 11;
}if (true) break;

case 3:
this.state = 4;
parent._beep("tief");
anywheresoftware.b4a.keywords.Common.LogImpl("71179662","Write completed - check for confirmation -",0);
parent._lox("Write completed - check for confirmation -");
if (true) break;

case 4:
this.state = 9;
// Only "p_CLO" and "p_Clk" get the panel handling; on any other page only the beep and the log
// entry happen.
if (vr._aktpage.equals("p_CLO")) { 
this.state = 6;
}else if(vr._aktpage.equals("p_Clk")) { 
this.state = 8;
}if (true) break;

case 6:
this.state = 9;
parent._px_clo._waitandhidepa_nfc_clo();
 if (true) break;

case 8:
this.state = 9;
parent._px_clk._waitandhidepa_nfc_clk();
 if (true) break;

case 9:
this.state = 18;
;
 if (true) break;

case 11:
this.state = 12;
parent._err_piep("Write failed - try again!");
if (true) break;

case 12:
this.state = 17;
if (vr._aktpage.equals("p_CLO")) { 
this.state = 14;
}else if(vr._aktpage.equals("p_Clk")) { 
this.state = 16;
}if (true) break;

case 14:
this.state = 17;
parent._px_clo._toastshow(spr._t_verbindung_unterbrochen[main._lg],"mitte",(int) (3000));
parent._px_clo._hidepanfcclo();
 if (true) break;

case 16:
this.state = 17;
parent._px_clk._toastshow(spr._t_verbindung_unterbrochen[main._lg],"mitte",(int) (3000));
parent._px_clk._hidepanfcclk();
 if (true) break;

case 17:
this.state = 18;
;
 if (true) break;

case 18:
this.state = -1;
;
if (true) break;
}
}
}
}
/**
 * Handles only B4XPAGE_CREATED, passing the root view from args[0]; any other name gets
 * SubNotFound.
 */
@Override
public Object callSub(String method, Object sender, Object[] args) throws Exception {
// The sender is stored for the handler before the call.
BA.senderHolder.set(sender);
if (BA.fastSubCompare(method, "B4XPAGE_CREATED"))
	return _b4xpage_created((B4XViewWrapper) args[0]);
return BA.SubDelegator.SubNotFound;
}
}
