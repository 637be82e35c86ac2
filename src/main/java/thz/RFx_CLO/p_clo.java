/*
 * Shows the contents of an NFC byte buffer read from an RFM or RFW unit as a page, and lets the
 * user adjust the set temperature and write it back. When the page appears, its resumable state
 * machine reads the shared vr._aktpage and vr._befehl to choose what to do: read the tag through
 * the main page, write it, or only decode the buffer already held in vr._bnfc. _readdecode fills
 * the labels from that buffer and then calls _settsoll, which places and colours the temperature
 * marker on a seven-segment scale. The buttons change vr._tsoll in 0.5 steps, or set vr._befehl to
 * "writeCLO" and show the hold-over-unit panel, which the appear routine then acts on. _initialize
 * must run first, and _b4xpage_created must load the layout before any label is touched.
 */
package thz.RFx_CLO;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.agraham.byteconverter.ByteConverter;
import anywheresoftware.b4a.keywords.B4AApplication;
import anywheresoftware.b4a.keywords.Bit;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.keywords.DateTime;
import anywheresoftware.b4a.keywords.constants.Colors;
import anywheresoftware.b4a.objects.B4XViewWrapper;
import anywheresoftware.b4a.objects.ButtonWrapper;
import anywheresoftware.b4a.objects.LabelWrapper;
import anywheresoftware.b4a.objects.Timer;

import b4a.example.dateutils;

import java.lang.reflect.Method;
import java.util.HashMap;

/**
 * Page object driven by the B4XPages framework; most of its state is shared through static fields
 * of vr and main rather than kept here.
 */
public class p_clo extends B4AClass.ImplB4AClass implements BA.SubDelegator {

    /**
     * Static, so the sub lookup table is loaded by the first instance and reused by every later
     * one.
     */
    private static HashMap<String, Method> htSubs;
    public Common __c = null;
	public B4XViewWrapper _root = null;
	public B4XViewWrapper.XUI _xui = null;
	public B4XViewWrapper _la_sys_adr = null;
	public B4XViewWrapper _la_sw = null;
	public B4XViewWrapper _la_batt = null;
	public B4XViewWrapper _la_cooling = null;
	public B4XViewWrapper _la_tsoll = null;
	public B4XViewWrapper _la_extern = null;
	public B4XViewWrapper _la_zeit = null;
	public B4XViewWrapper _la_battpin = null;
	public B4XViewWrapper _la_rfm_cool = null;
	public B4XViewWrapper _la_rfm = null;
	/**
	 * Points at either _la_rfm or _la_rfm_cool, chosen in _readdecode from bit 0 of byte 28;
	 * _settsoll shows or hides whichever it holds.
	 */
	public B4XViewWrapper _labela = null;
	public B4XViewWrapper _la_rfm_clo = null;
	public B4XViewWrapper _la_tist_clo = null;
	public B4XViewWrapper _la_hist_clo = null;
	public B4XViewWrapper _la_vers_clo = null;
	public LabelWrapper _la_rot = null;
	public LabelWrapper _la_orange_o = null;
	public LabelWrapper _la_orange_u = null;
	public LabelWrapper _la_gelb_o = null;
	public LabelWrapper _la_gelb_u = null;
	public LabelWrapper _la_gruen_o = null;
	public LabelWrapper _la_gruen_u = null;
	public ButtonWrapper _bu_tsoll_auf = null;
	public ButtonWrapper _bu_tsoll_ab = null;
	/**
	 * _tmax, _tmin and _tcent come from buffer bytes 7, 6 and 5 halved; _tmin and _tmax bound the
	 * main up/down buttons, and _tcent is the centre of the colour scale.
	 */
	public float _tmax = 0f;
	public float _tmin = 0f;
	public float _tcent = 0f;
	public B4XViewWrapper _la_rfw_tsoll = null;
	public B4XViewWrapper _pa_picrfm = null;
	public B4XViewWrapper _pa_picrfw = null;
	public B4XViewWrapper _la_nfc_meldung = null;
	public B4XViewWrapper _pa_nfc_clo = null;
	public B4XViewWrapper _la_check = null;
	public B4XViewWrapper _pa_blink = null;
	public B4XViewWrapper _la_toast = null;
	public Timer _toasttimer = null;
	/**
	 * Language index copied from main._lg on each appear; it selects the entry in the spr text
	 * arrays.
	 */
	public int _lg = 0;
	public dateutils _dateutils = null;
	public main _main = null;
	public ms _ms = null;
	public spr _spr = null;
	public vr _vr = null;
	public starter _starter = null;
	public b4xpages _b4xpages = null;
	public b4xcollections _b4xcollections = null;
	public xuiviewsutils _xuiviewsutils = null;

/**
 * Builds the BA only once per instance, then runs class_globals: directly by reflection in shell
 * mode, otherwise as a raised event.
 */
private void innerInitialize(BA _ba) throws Exception {
	if (this.ba == null) {
		this.ba = new BA(_ba, this, htSubs, "thz.RFx_CLO.p_clo");
		if (htSubs == null) {
			this.ba.loadHtSubs(getClass());
			htSubs = this.ba.htSubs;
		}
	}
	if (BA.isShellModeRuntimeCheck(this.ba)) {
		getClass().getMethod("_class_globals", p_clo.class).invoke(this, new Object[] {null});
	} else {
		this.ba.raiseEvent2(null, true, "class_globals", false);
	}
}

public void _b4xpage_appear() throws Exception {
	new ResumableSub_B4XPage_Appear(this).resume(ba, null);
}

/**
 * Each Sleep or WaitFor sets the state to resume at and returns; the framework later calls resume
 * again with result holding the awaited value.
 */
public static class ResumableSub_B4XPage_Appear extends BA.ResumableSub {
	public ResumableSub_B4XPage_Appear(p_clo parent) {
		this.parent = parent;
	}
	p_clo parent;
	boolean _result = false;

	@Override
	public void resume(BA ba, Object[] result) throws Exception{
		while (true) {
			switch (state) {
				case -1:
					return;

				case 0:
					this.state = 1;
					Common.LogImpl("73211265","CLO Appear",0);
					// Refreshed here so a language change made on the main page is used by the
					// toasts below.
					parent._lg = main._lg;
					break;

				case 1:
					this.state = 44;
					// "main" means a fresh arrival, so it reads and decodes; "p_CLO" means the
					// page is already showing and the command decides; "p_Clk" only redecodes the
					// current buffer; any other value goes straight to the final log.
					if (vr._aktpage.equals("main")) {
						this.state = 3;
					}
					else if (vr._aktpage.equals("p_CLO")) {
						this.state = 17;
					}
					else if (vr._aktpage.equals("p_Clk")) {
						this.state = 43;
					}
					break;

				case 3:
					this.state = 4;
					// Waits 300 ms, then state 45 waits for the main page's read_nfc to complete
					// and stores its Boolean in _result.
					Common.Sleep(ba,this,300);
					this.state = 45;
					return;

				case 4:
					this.state = 9;
					// A false read result is only logged; whether the data is decoded is decided
					// by vr._dataok, not by _result.
					if (!_result) {
						this.state = 6;
					}
					break;

				case 6:
					this.state = 9;
					Common.LogImpl("73211276","false",0);
					break;

				case 9:
					this.state = 10;
					break;

				case 10:
					this.state = 15;
					if (vr._dataok) {
						this.state = 12;
					}
					else {
						this.state = 14;
					}
					break;

				case 12:
					this.state = 15;
					parent._readdecode(vr._bnfc);
					parent._blink();
					// Marks the page as shown, so the next appear takes the p_CLO branch instead
					// of reading as a fresh arrival.
					vr._aktpage = "p_CLO";
					break;

				case 14:
					this.state = 15;
					// On failure the toast shows for 3 s; state 47 then resets the command and
					// page marker and returns to the main page.
					parent._toastshow(spr._t_verbindung_unterbrochen[parent._lg],"mitte",3000);
					Common.Sleep(ba,this,3000);
					this.state = 47;
					return;

				case 15:
					this.state = 44;
					break;

				case 17:
					this.state = 18;
					break;

				case 18:
					this.state = 41;
					// Any command other than readCLO or writeCLO leaves the tag untouched.
					if (vr._befehl.equals("readCLO")) {
						this.state = 20;
					}
					else if (vr._befehl.equals("writeCLO")) {
						this.state = 34;
					}
					break;

				case 20:
					this.state = 21;
					Common.Sleep(ba,this,300);
					this.state = 48;
					return;

				case 21:
					this.state = 26;
					if (!_result) {
						this.state = 23;
					}
					break;

				case 23:
					this.state = 26;
					Common.LogImpl("73211299","false",0);
					break;

				case 26:
					this.state = 27;
					break;

				case 27:
					this.state = 32;
					if (vr._dataok) {
						this.state = 29;
					}
					else {
						this.state = 31;
					}
					break;

				case 29:
					this.state = 32;
					parent._readdecode(vr._bnfc);
					parent._blink();
					break;

				case 31:
					this.state = 32;
					parent._toastshow(spr._t_verbindung_unterbrochen[parent._lg],"mitte",3000);
					break;

				case 32:
					this.state = 41;
					break;

				case 34:
					this.state = 35;
					// The write path waits 200 ms and then awaits write_nfc in states 50 and 51;
					// failure shows a toast and hides the panel at once, while success hides it
					// after the confirmation message.
					Common.Sleep(ba,this,200);
					this.state = 50;
					return;

				case 35:
					this.state = 40;
					if (!_result) {
						this.state = 37;
					}
					else {
						this.state = 39;
					}
					break;

				case 37:
					this.state = 40;
					Common.LogImpl("73211317","false",0);
					parent._toastshow(spr._t_verbindung_unterbrochen[parent._lg],"mitte",3000);
					parent._hidepanfcclo();
					break;

				case 39:
					this.state = 40;
					parent._waitandhidepa_nfc_clo();
					break;

				case 40:
					this.state = 41;
					// Reset whatever the write outcome was, so the next appear reads again.
					vr._befehl = "readCLO";
					break;

				case 41:
					this.state = 44;
					break;

				case 43:
					this.state = 44;
					// Redecodes vr._bnfc without any NFC access.
					parent._readdecode(vr._bnfc);
					vr._aktpage = "p_CLO";
					break;

				case 44:
					this.state = -1;
					Common.LogImpl("73211334","aktPage: "+vr._aktpage,0);
					break;

				case 45:
					this.state = 4;
					// The awaited result comes back as result[0] when "complete" is raised; state
					// 46 stores it and the flow continues at state 4.
					Common.WaitFor("complete", ba, this, b4xpages._mainpage(ba)._read_nfc());
					this.state = 46;
					return;

				case 46:
					this.state = 4;
					_result = (Boolean) result[0];
					break;

				case 47:
					this.state = 15;
					vr._befehl = "readCLO";
					vr._aktpage = "main";
					b4xpages._showpage(ba,"Mainpage");
					break;

				case 48:
					this.state = 21;
					Common.WaitFor("complete", ba, this, b4xpages._mainpage(ba)._read_nfc());
					this.state = 49;
					return;

				case 49:
					this.state = 21;
					_result = (Boolean) result[0];
					break;

				case 50:
					this.state = 35;
					Common.WaitFor("complete", ba, this, b4xpages._mainpage(ba)._write_nfc());
					this.state = 51;
					return;

				case 51:
					this.state = 35;
					_result = (Boolean) result[0];
					break;
				}
			}
		}
}
/**
 * Flashes _pa_blink for 200 ms, then idles for a further 1800 ms, so the sub ends 2 s after it
 * starts.
 */
public static class ResumableSub_blink extends BA.ResumableSub {
	public ResumableSub_blink(p_clo parent) {
		this.parent = parent;
	}
	p_clo parent;

	@Override
	public void resume(BA ba, Object[] result) throws Exception{
		while (true) {
			switch (state) {
				case -1:
					return;

				case 0:
					this.state = -1;
					parent._pa_blink.setVisible(true);
					parent._pa_blink.BringToFront();
					Common.Sleep(ba,this,200);
					this.state = 1;
					return;

				case 1:
					this.state = -1;
					parent._pa_blink.setVisible(false);
					Common.Sleep(ba,this,1800);
					this.state = 2;
					return;

				case 2:
					this.state = -1;
					break;
				}
			}
		}
}
/**
 * Awaits the main page's NDEF read and keeps its result in _result; nothing else is done with it.
 */
public static class ResumableSub_rdNdef extends BA.ResumableSub {
	public ResumableSub_rdNdef(p_clo parent) {
		this.parent = parent;
	}
	p_clo parent;
	boolean _result = false;

	@Override
	public void resume(BA ba, Object[] result) throws Exception{
		while (true) {
			switch (state) {
				case -1:
					return;

				case 0:
					this.state = -1;
					Common.LogImpl("73276801","rdNdef",0);
					Common.WaitFor("complete", ba, this, b4xpages._mainpage(ba)._read_nfc_ndef());
					this.state = 1;
					return;

				case 1:
					this.state = -1;
					_result = (Boolean) result[0];
					break;
				}
			}
		}
}
/**
 * Waits 200 ms, shows the write-complete and read-again text for 2800 ms, then hides both the
 * message and the NFC panel, 3 s in all.
 */
public static class ResumableSub_waitAndHidePA_NFC_CLO extends BA.ResumableSub {
	public ResumableSub_waitAndHidePA_NFC_CLO(p_clo parent) {
		this.parent = parent;
	}
	p_clo parent;

	@Override
	public void resume(BA ba, Object[] result) throws Exception{
		while (true) {
			switch (state) {
				case -1:
					return;

				case 0:
					this.state = -1;
					Common.Sleep(ba,this,200);
					this.state = 1;
					return;

				case 1:
					this.state = -1;
					parent._la_check.setText(BA.ObjectToCharSequence(spr._t_write_complete[main._lg]+"\n"+spr._t_to_check_read_again[main._lg]));
					parent._la_check.setVisible(true);
					Common.Sleep(ba,this,2800);
					this.state = 2;
					return;

				case 2:
					this.state = -1;
					parent._la_check.setVisible(false);
					parent._pa_nfc_clo.setVisible(false);
					break;
				}
			}
		}
}
/**
 * Awaits the main page's NDEF write and stores its result in _result only.
 */
public static class ResumableSub_wrNdef extends BA.ResumableSub {
	public ResumableSub_wrNdef(p_clo parent) {
		this.parent = parent;
	}
	p_clo parent;
	boolean _result = false;

	@Override
	public void resume(BA ba, Object[] result) throws Exception{
		while (true) {
			switch (state) {
				case -1:
					return;

				case 0:
					this.state = -1;
					Common.LogImpl("73342337","wrNdef",0);
					Common.WaitFor("complete", ba, this, b4xpages._mainpage(ba)._write_nfc_ndef());
					this.state = 1;
					return;

				case 1:
					this.state = -1;
					_result = (Boolean) result[0];
					break;
				}
			}
		}
}

/**
 * Sets the sender first so the handler can query it; only B4XPAGE_CREATED is dispatched here, and
 * any other name returns SubNotFound.
 */
@Override
public Object callSub(String sub, Object sender, Object[] args) throws Exception {
BA.senderHolder.set(sender);
if (BA.fastSubCompare(sub, "B4XPAGE_CREATED")) {
	return _b4xpage_created((B4XViewWrapper) args[0]);
}
return BA.SubDelegator.SubNotFound;
}

// Target sub of the "complete" event awaited with Wait For.
public void _complete(boolean _success) throws Exception {
}

/**
 * Must run before any method that touches the view fields, since the layout "RFx_CLO" is loaded
 * into the root here.
 */
public String  _b4xpage_created(B4XViewWrapper _root1) throws Exception{
_root = _root1;
_root1.LoadLayout("RFx_CLO",ba);
// version code is shown as major.minor (e.g. 123 -> 1.23)
_la_vers_clo.setText(BA.ObjectToCharSequence(Common.NumberFormat2(B4AApplication.getVersionCode()/100.0,1,2,2,false)));
return "";
}
public void _blink() throws Exception{
new ResumableSub_blink(this).resume(ba, null);
}
/**
 * Clears the unit and resets the command and page marker, so the next arrival from the main page
 * starts as a fresh read.
 */
public String  _bu_clo_back_click() throws Exception{
Common.LogImpl("74063233","BU_CLO_clear_Click",0);
vr._unit = "";
vr._befehl = "readCLO";
vr._aktpage = "main";
b4xpages._showpage(ba,"Mainpage");
return "";
}
public String  _bu_clo_sustart_click() throws Exception{
b4xpages._showpage(ba,"p_Clk");
return "";
}
/**
 * Stops with a message box when the main page's NFC object reports no support; otherwise it only
 * prompts the user and sets the command, which the appear routine turns into a write.
 */
public String  _bu_clo_write_click() throws Exception{
Common.LogImpl("73932161","BU_CLO_write_Click",0);
if (!b4xpages._mainpage(ba)._nfc.getIsSupported()) {
Common.MsgboxAsync(BA.ObjectToCharSequence("NFC not supported."+"\n"+"No USB device connected."),BA.ObjectToCharSequence(""),ba);
return "";
}
_la_nfc_meldung.setText(BA.ObjectToCharSequence(spr._t_please_hold_over_the_rfm_unit[main._lg]));
_pa_nfc_clo.setVisible(true);
_pa_nfc_clo.BringToFront();
vr._befehl = "writeCLO";
return "";
}
/**
 * Cancels a pending write by hiding the prompt and restoring the read command.
 */
public String  _bu_clr_click() throws Exception{
_pa_nfc_clo.setVisible(false);
vr._befehl = "readCLO";
return "";
}
/**
 * RFW variant: steps down by 0.5 with no _tmin bound and updates only the RFW label. The check is
 * strict, so from 5.0 one more step to 4.5 is allowed.
 */
public String  _bu_rfw_tsoll_ab_click() throws Exception{
if (vr._tsoll < 5f) {
vr._tsoll = 5f;
return "";
}
vr._tsoll = (float) (vr._tsoll - 0.5);
_la_rfw_tsoll.setText(BA.ObjectToCharSequence(Common.NumberFormat2(vr._tsoll,1,1,1,false)+" \u00b0C"));
return "";
}
/**
 * RFW variant of the up step, bounded only by the strict check against 40.
 */
public String  _bu_rfw_tsoll_auf_click() throws Exception{
if (vr._tsoll > 40f) {
vr._tsoll = 40f;
return "";
}
vr._tsoll = (float) (vr._tsoll + 0.5);
_la_rfw_tsoll.setText(BA.ObjectToCharSequence(Common.NumberFormat2(vr._tsoll,1,1,1,false)+" \u00b0C"));
return "";
}
/**
 * Bounded by both the fixed 5 °C floor and the unit's _tmin; for example, with _tmin 10 and
 * vr._tsoll 10 nothing changes. Otherwise _settsoll redraws the scale.
 */
public String  _bu_tsoll_ab_click() throws Exception{
if (vr._tsoll < 5f) {
vr._tsoll = 5f;
return "";
}
if (vr._tsoll <= _tmin) {
return "";
}
vr._tsoll = (float) (vr._tsoll - 0.5);
_settsoll();
return "";
}
/**
 * Mirror of the down step, limited by 40 °C and by the unit's _tmax.
 */
public String  _bu_tsoll_auf_click() throws Exception{
if (vr._tsoll > 40f) {
vr._tsoll = 40f;
return "";
}
if (vr._tsoll >= _tmax) {
return "";
}
vr._tsoll = (float) (vr._tsoll + 0.5);
_settsoll();
return "";
}
/**
 * Gives every view field an empty wrapper and zeroes the numeric fields; it runs from
 * innerInitialize, before the layout is loaded.
 */
public String  _class_globals() throws Exception{
_root = new B4XViewWrapper();
_xui = new B4XViewWrapper.XUI();
_la_sys_adr = new B4XViewWrapper();
_la_sw = new B4XViewWrapper();
_la_batt = new B4XViewWrapper();
_la_cooling = new B4XViewWrapper();
_la_tsoll = new B4XViewWrapper();
_la_extern = new B4XViewWrapper();
_la_zeit = new B4XViewWrapper();
_la_battpin = new B4XViewWrapper();
_la_rfm_cool = new B4XViewWrapper();
_la_rfm = new B4XViewWrapper();
_labela = new B4XViewWrapper();
_la_rfm_clo = new B4XViewWrapper();
_la_tist_clo = new B4XViewWrapper();
_la_hist_clo = new B4XViewWrapper();
_la_vers_clo = new B4XViewWrapper();
_la_rot = new LabelWrapper();
_la_orange_o = new LabelWrapper();
_la_orange_u = new LabelWrapper();
_la_gelb_o = new LabelWrapper();
_la_gelb_u = new LabelWrapper();
_la_gruen_o = new LabelWrapper();
_la_gruen_u = new LabelWrapper();
_bu_tsoll_auf = new ButtonWrapper();
_bu_tsoll_ab = new ButtonWrapper();
_tmax = 0f;
_tmin = 0f;
_tcent = 0f;
_la_rfw_tsoll = new B4XViewWrapper();
_pa_picrfm = new B4XViewWrapper();
_pa_picrfw = new B4XViewWrapper();
_la_nfc_meldung = new B4XViewWrapper();
_pa_nfc_clo = new B4XViewWrapper();
_la_check = new B4XViewWrapper();
_pa_blink = new B4XViewWrapper();
_la_toast = new B4XViewWrapper();
_toasttimer = new Timer();
_lg = 0;
return "";
}
// Writes the set temperature, the current time and a checksum into the NFC buffer.
public String  _getvalues() throws Exception{
// Byte 8 takes the set temperature times two, byte 15 a byte-wide sum, and bytes 48 to 51 fixed
// values. The rest of the buffer is left as read.
byte _crc = 0;
int _day = 0;
int _min = 0;
int _std = 0;
byte _teiler = 0;
Common.LogImpl("73866625","getValues",0);
Common.LogImpl("73866637",BA.NumberToString(vr._bnfc[8]),0);
// The cast truncates, so 21.5 becomes 43; the button limits keep the value at most 80, inside the
// signed byte range.
vr._bnfc[8] = (byte) (vr._tsoll * 2f);
Common.LogImpl("73866640",BA.NumberToString(vr._bnfc[8]),0);
long _now = DateTime.getNow();
// The day of the week runs 1 to 7 starting on Sunday, so after the remap the stored range is 2 to
// 8.
_day = DateTime.GetDayOfWeek(_now);
// Sunday (1) is stored as 8
if (_day == 1) {
_day = 8;
}
_min = DateTime.GetMinute(_now);
_std = DateTime.GetHour(_now);
Common.LogImpl("73866650",BA.NumberToString(_day)+" "+BA.NumberToString(_std)+":"+BA.NumberToString(_min),0);
vr._bnfc[12] = (byte) _min;
vr._bnfc[13] = (byte) _std;
vr._bnfc[14] = (byte) _day;
_teiler = (byte) 6;
// Sums bytes 0 to 14 with byte wraparound; a total of 300 stores 44 (300 minus 256). The bytes
// just written for time and temperature are included, so they must be set before this loop.
for (int _i = 0; _i <= 14; _i++) {
_crc += vr._bnfc[_i];
}
vr._bnfc[15] = _crc;
// Bytes 48 and 51 get 6, and bytes 49 and 50 get 0.
vr._bnfc[48] = _teiler;
vr._bnfc[49] = 0;
vr._bnfc[50] = 0;
vr._bnfc[51] = _teiler;
return "";
}
public String  _hidepanfcclo() throws Exception{
_la_check.setVisible(false);
_pa_nfc_clo.setVisible(false);
return "";
}
/**
 * Entry point the owner must call before use; the 3000 ms timer interval is a default that each
 * _toastshow call overrides.
 */
public Object  _initialize(BA _ba) throws Exception{
innerInitialize(_ba);
_toasttimer.Initialize(this.ba,"toastTimer",3000L);
return this;
}
public void _rdndef() throws Exception{
new ResumableSub_rdNdef(this).resume(ba, null);
}
/**
 * Decodes a fixed byte layout: address from bytes 0 to 2, temperatures from bytes 5 to 8, flags in
 * byte 28, readings in bytes 16 to 22, and software in byte 23.
 */
public String  _readdecode(byte[] _blen) throws Exception{
int _isint = 0;
int _larot = 0;
int _laamber = 0;
int _lagruen = 0;
int _softart = 0;
int _softvers = 0;
Common.LogImpl("73473412","readDecode",0);
Common.LogImpl("73473414",new ByteConverter().HexFromBytes(_blen)+" ",0);
// Bytes 0 and 1 are little-endian unsigned, so 0x34 0x12 gives 4660, padded to at least four
// digits. Byte 2 is appended as a signed value.
_la_sys_adr.setText(BA.ObjectToCharSequence(Common.NumberFormat2(_tounsigned(_blen[0])+_tounsigned(_blen[1])*256,4,0,0,false)+"."+BA.NumberToString(_blen[2])));
// temperatures are stored in half degrees
_tcent = (float) (_blen[5] / 2.0);
_tmin = (float) (_blen[6] / 2.0);
_tmax = (float) (_blen[7] / 2.0);
vr._tsoll = (float) (_blen[8] / 2.0);
if (Bit.And(_blen[28],1) == 0) {
_labela = _la_rfm;
_la_cooling.setVisible(false);
_la_rfm_cool.setVisible(false);
 }else {
_labela = _la_rfm_cool;
_la_cooling.setText(BA.ObjectToCharSequence(spr._t_cooling[main._lg]));
_la_cooling.setVisible(true);
_la_rfm.setVisible(false);
 };
// Bit 7 of byte 28 selects the unit type, which sets vr._unit and which of the two pictures is
// shown.
if (Bit.And(_blen[28],128) == 0) {
vr._unit = "RFM";
_la_rfm_clo.setText(BA.ObjectToCharSequence(vr._unit));
_pa_picrfw.setVisible(false);
_pa_picrfm.setVisible(true);
_pa_picrfm.BringToFront();
 }else {
vr._unit = "RFW";
_la_rfm_clo.setText(BA.ObjectToCharSequence(vr._unit));
_pa_picrfm.setVisible(false);
_pa_picrfw.setVisible(true);
_pa_picrfw.BringToFront();
 };
// Built from the address label text set just above, so it must follow that assignment.
vr._unitname = vr._unit+"   -   "+_la_sys_adr.getText();
// Called only after _tcent and _labela are set, because _settsoll uses both.
_settsoll();
// Bytes 16 and 17 hold the temperature in 1/800 degree steps; 17600 shows as 22.0 °C.
_isint = _tounsigned(_blen[16])+_tounsigned(_blen[17])*256;
_la_tist_clo.setText(BA.ObjectToCharSequence(Common.NumberFormat2(_isint/800.0,1,1,1,false)+" \u00b0C"));
_isint = _tounsigned(_blen[18])+_tounsigned(_blen[19])*256;
_la_extern.setText(BA.ObjectToCharSequence(Common.NumberFormat2(_isint/800.0,1,2,2,false)+" \u00b0C"));
// Bytes 20 and 21 are in tenths of a percent; 455 shows as 45.5 %, and 0 leaves the label blank.
_isint = _tounsigned(_blen[20])+_tounsigned(_blen[21])*256;
if (_isint > 0) {
_la_hist_clo.setText(BA.ObjectToCharSequence(Common.NumberFormat2(_isint/10.0,1,1,1,false)+" %"));
 }else {
_la_hist_clo.setText(BA.ObjectToCharSequence(""));
 };
// Byte 22 is the battery in tenths of a volt: 24 shows 2.4 V in green, 21 in amber, and anything
// below 20 in red.
_isint = _tounsigned(_blen[22]);
_la_batt.setText(BA.ObjectToCharSequence(Common.NumberFormat2(_isint/10.0,1,1,1,false)+" V"));
_la_batt.setVisible(true);
_la_battpin.setVisible(true);
_larot = Colors.RGB(190,0,0);
_laamber = Colors.RGB(200,160,30);
_lagruen = Colors.RGB(0,160,0);
if (_isint >= 23) {
_la_batt.setColor(_lagruen);
 }else if (_isint >= 20) {
_la_batt.setColor(_laamber);
 }else {
_la_batt.setColor(_larot);
 };
_isint = _tounsigned(_blen[23]);
// upper 3 bits: software type, lower 5 bits: software version
_softart = Bit.ShiftRight(_isint,5)*100;
_softvers = Bit.And(_isint,31);
_la_sw.setText(BA.ObjectToCharSequence("SW "+Common.NumberFormat2((_softvers+_softart)/100.0,1,2,2,false)));
Common.LogImpl("73473500"," ",0);
return "";
}
/**
 * First resets all seven scale labels to their dim colours, so only the segments chosen below end
 * up bright.
 */
public String  _settsoll() throws Exception{
int _rot = 0;
int _orange_o = 0;
int _orange_u = 0;
int _gelb_o = 0;
int _gelb_u = 0;
int _gruen_o = 0;
int _gruen_u = 0;
int _rot_b = 0;
int _or_o_b = 0;
int _or_u_b = 0;
int _gelb_o_b = 0;
int _gelb_u_b = 0;
int _gruen_o_b = 0;
int _gruen_u_b = 0;
int _kor = 0;
// dimmed colours of the scale
_rot = Colors.RGB(96,0,0);
_orange_o = Colors.RGB(96,64,0);
_orange_u = Colors.RGB(96,64,0);
_gelb_o = Colors.RGB(96,96,0);
_gelb_u = Colors.RGB(96,96,0);
_gruen_o = Colors.RGB(0,96,0);
_gruen_u = Colors.RGB(0,96,0);
// bright colours of the scale
_rot_b = Colors.RGB(255,0,0);
_or_o_b = Colors.RGB(255,165,0);
_or_u_b = Colors.RGB(255,165,0);
_gelb_o_b = Colors.RGB(255,215,0);
_gelb_u_b = Colors.RGB(255,215,0);
_gruen_o_b = Colors.RGB(0,255,0);
_gruen_u_b = Colors.RGB(0,255,0);
_la_rot.setColor(_rot);
_la_orange_o.setColor(_orange_o);
_la_orange_u.setColor(_orange_u);
_la_gelb_o.setColor(_gelb_o);
_la_gelb_u.setColor(_gelb_u);
_la_gruen_o.setColor(_gruen_o);
_la_gruen_u.setColor(_gruen_u);
// A set temperature of 0 hides the marker label and blanks both temperature texts.
if (vr._tsoll == 0f) {
_labela.setVisible(false);
_la_tsoll.setText(BA.ObjectToCharSequence(""));
_la_rfw_tsoll.setText(BA.ObjectToCharSequence(""));
 }else {
_labela.setVisible(true);
_la_tsoll.setText(BA.ObjectToCharSequence(Common.NumberFormat2(vr._tsoll,1,1,1,false)+" \u00b0C"));
_la_rfw_tsoll.setText(BA.ObjectToCharSequence(Common.NumberFormat2(vr._tsoll,1,1,1,false)+" \u00b0C"));
Common.LogImpl("73538984","Tsoll: "+BA.NumberToString(vr._tsoll)+" Tcent: "+BA.NumberToString(_tcent),0);
// Beyond 3 °C above centre the marker is pinned at the top and its blue part grows 25 per degree
// past the limit, capped at 255. With _tcent 20 and vr._tsoll 25: (25−20−3)×25 = 50, giving
// RGB(210,0,50).
if (vr._tsoll > _tcent + 3f) {
_la_tsoll.setTop(Common.DipToCurrent(130)-Common.DipToCurrent(115));
_la_rot.setColor(_rot_b);
_kor = (int) ((vr._tsoll - _tcent - 3f) * 25f);
if (_kor > 255) {
_kor = 255;}
Common.LogImpl("73538993",BA.NumberToString(_kor)+" "+BA.NumberToString(_tmax)+" "+BA.NumberToString(vr._tsoll),0);
_la_tsoll.setColor(Colors.RGB(210,0,_kor));
 }else if (vr._tsoll < _tcent - 3f) {
_la_tsoll.setTop(Common.DipToCurrent(130)+Common.DipToCurrent(115));
_la_gruen_u.setColor(_gruen_u_b);
_kor = (int) ((_tcent - vr._tsoll - 3f) * 25f);
if (_kor > 255) {
_kor = 255;}
Common.LogImpl("73539002",BA.NumberToString(_tcent)+" "+BA.NumberToString(_kor),0);
_la_tsoll.setColor(Colors.RGB(0,160,_kor));
 }else {
_la_tsoll.setColor(Colors.RGB(128,128,128));
// Returns the index of the first exact float match among 13 half-degree offsets from +3 down to
// −3. Each step moves the marker about 17.5 dip from a centre of 130 dip and lights the segment or
// two segments under it.
switch (BA.switchObjectToInt(vr._tsoll,_tcent + 3f,(float) (_tcent + 2.5),_tcent + 2f,(float) (_tcent + 1.5),_tcent + 1f,(float) (_tcent + 0.5),_tcent,(float) (_tcent - 0.5),_tcent - 1f,(float) (_tcent - 1.5),_tcent - 2f,(float) (_tcent - 2.5),_tcent - 3f)) {
case 0: {
_la_tsoll.setTop(Common.DipToCurrent(130)-Common.DipToCurrent(105));
_la_rot.setColor(_rot_b);
 break; }
case 1: {
_la_tsoll.setTop(Common.DipToCurrent(130)-Common.DipToCurrent(87));
_la_rot.setColor(_rot_b);
_la_orange_o.setColor(_or_o_b);
 break; }
case 2: {
_la_tsoll.setTop(Common.DipToCurrent(130)-Common.DipToCurrent(70));
_la_orange_o.setColor(_or_o_b);
 break; }
case 3: {
_la_tsoll.setTop(Common.DipToCurrent(130)-Common.DipToCurrent(52));
_la_orange_o.setColor(_or_o_b);
_la_orange_u.setColor(_or_u_b);
 break; }
case 4: {
_la_tsoll.setTop(Common.DipToCurrent(130)-Common.DipToCurrent(35));
_la_orange_u.setColor(_or_u_b);
 break; }
case 5: {
_la_tsoll.setTop(Common.DipToCurrent(130)-Common.DipToCurrent(17));
_la_orange_u.setColor(_or_u_b);
_la_gelb_o.setColor(_gelb_o_b);
 break; }
case 6: {
_la_tsoll.setTop(Common.DipToCurrent(130));
_la_gelb_o.setColor(_gelb_o_b);
 break; }
case 7: {
_la_tsoll.setTop(Common.DipToCurrent(130)+Common.DipToCurrent(17));
_la_gelb_o.setColor(_gelb_o_b);
_la_gelb_u.setColor(_gelb_u_b);
 break; }
case 8: {
_la_tsoll.setTop(Common.DipToCurrent(130)+Common.DipToCurrent(35));
_la_gelb_u.setColor(_gelb_u_b);
 break; }
case 9: {
_la_tsoll.setTop(Common.DipToCurrent(130)+Common.DipToCurrent(52));
_la_gelb_u.setColor(_gelb_u_b);
_la_gruen_o.setColor(_gruen_o_b);
 break; }
case 10: {
_la_tsoll.setTop(Common.DipToCurrent(130)+Common.DipToCurrent(70));
_la_gruen_o.setColor(_gruen_o_b);
 break; }
case 11: {
_la_tsoll.setTop(Common.DipToCurrent(130)+Common.DipToCurrent(87));
_la_gruen_o.setColor(_gruen_o_b);
_la_gruen_u.setColor(_gruen_u_b);
 break; }
case 12: {
_la_tsoll.setTop(Common.DipToCurrent(130)+Common.DipToCurrent(105));
_la_gruen_u.setColor(_gruen_u_b);
 break; }
// A value not on the half-degree grid around _tcent lands here: the marker stays where it was and
// no segment is lit.
default:
 break;
}
 };
 };
return "";
}
/**
 * Restarts the hide timer with the given duration. "oben", "mitte" and "unten" place the toast at
 * 100, 250 and 500 dip; any other value keeps its previous top.
 */
public String  _toastshow(String _meldung,String _mv,int _dauer) throws Exception{
_toasttimer.setInterval(_dauer);
_toasttimer.setEnabled(true);
switch (BA.switchObjectToInt(_mv,"oben","mitte","unten")) {
case 0: {
_la_toast.setTop(Common.DipToCurrent(100));
 break; }
case 1: {
_la_toast.setTop(Common.DipToCurrent(250));
 break; }
case 2: {
_la_toast.setTop(Common.DipToCurrent(500));
 break; }
}
;
_la_toast.setText(BA.ObjectToCharSequence(_meldung));
_la_toast.setVisible(true);
_la_toast.BringToFront();
Common.LogImpl("74390923","toastShow",0);
return "";
}
/**
 * Fires once per toast because it disables itself before hiding the label.
 */
public String  _toasttimer_tick() throws Exception{
_toasttimer.setEnabled(false);
_la_toast.setVisible(false);
return "";
}
/**
 * Masks off the sign extension, so −1 becomes 255 and 0x80 becomes 128.
 */
public int  _tounsigned(byte _x) throws Exception{
return Bit.And(255,_x);
}
public void _waitandhidepa_nfc_clo() throws Exception{
new ResumableSub_waitAndHidePA_NFC_CLO(this).resume(ba, null);
}
public void _wrndef() throws Exception{
new ResumableSub_wrNdef(this).resume(ba, null);
}
}
