/*
 * Process-wide state shared through static fields: the NFC buffer, the set temperature, flags and
 * names for the data, the page, the command and the unit, two time marks, and the slot record type
 * _sudata. _process_globals resets every field to an empty value, and main runs it once per
 * process.
 */
package thz.RFx_CLO;

/**
 * Variables shared by the pages: the NFC buffer, the set temperature, the page and command state,
 * the unit name and timing marks, plus the slot type that the clock page edits.
 */
public class vr {
public anywheresoftware.b4a.keywords.Common __c = null;
public static byte[] _bnfc = null;
public static float _tsoll = 0f;
public static boolean _dataok = false;
public static String _aktpage = "";
public static String _befehl = "";
public static String _unit = "";
public static String _unitname = "";
public static long _zeitanf = 0L;
public static long _zeitend = 0L;
/**
 * Switch clock slots 1 to 28 (index 0 unused): day code, time in quarter hours, temperature index
 * and the slot's display text.
 */
public static class _sudata {
public boolean IsInitialized;
public byte[] day;
public byte[] time;
public byte[] temp;
public String[] text;
public void Initialize() {
IsInitialized = true;
// 29 entries, so slots 1 to 28 index directly.
day = new byte[29];
time = new byte[29];
temp = new byte[29];
text = new String[29];
// Unset slots hold "" rather than null.
java.util.Arrays.fill(text,"");
}
}
public static String  _process_globals() throws Exception{
// 272 zero bytes, so the clock page can decode before any read replaces the buffer.
_bnfc = new byte[(int)(272)];
_tsoll = 0f;
_dataok = false;
_aktpage = "";
_befehl = "";
_unit = "";
_unitname = "";
_zeitanf = 0L;
_zeitend = 0L;
return "";
}
}
