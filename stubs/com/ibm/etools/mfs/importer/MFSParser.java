// Stand-in for the MFS source parser of the vendor's tooling, written from its callers in this project.
package com.ibm.etools.mfs.importer;

import java.io.IOException;
import java.io.InputStream;
import java.io.PrintStream;
import java.io.UncheckedIOException;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.ecore.resource.ResourceSet;
import org.eclipse.emf.ecore.resource.impl.ResourceImpl;

import com.ibm.etools.emf.mfs.MFSAttributes;
import com.ibm.etools.emf.mfs.MFSColor;
import com.ibm.etools.emf.mfs.MFSDevice;
import com.ibm.etools.emf.mfs.MFSDeviceField;
import com.ibm.etools.emf.mfs.MFSDevicePage;
import com.ibm.etools.emf.mfs.MFSDivision;
import com.ibm.etools.emf.mfs.MFSExtendedAttributes;
import com.ibm.etools.emf.mfs.MFSFeatures;
import com.ibm.etools.emf.mfs.MFSFormat;
import com.ibm.etools.emf.mfs.MFSFunctionKey;
import com.ibm.etools.emf.mfs.MFSFunctionKeyList;
import com.ibm.etools.emf.mfs.MFSHighlighting;
import com.ibm.etools.emf.mfs.MFSIntensity;
import com.ibm.etools.emf.mfs.MFSJustify;
import com.ibm.etools.emf.mfs.MFSLogicalPage;
import com.ibm.etools.emf.mfs.MFSLogicalPageCondition;
import com.ibm.etools.emf.mfs.MFSMessageField;
import com.ibm.etools.emf.mfs.MFSMessageType;
import com.ibm.etools.emf.mfs.MFSOutlining;
import com.ibm.etools.emf.mfs.MFSPhysicalPage;
import com.ibm.etools.emf.mfs.MFSSegment;
import com.ibm.etools.emf.mfs.impl.MFSMessageImpl;
import com.ibm.etools.emf.mfs.impl.MFSPackageImpl;
import com.ibm.etools.typedescriptor.SimpleInstanceTD;
import com.ibm.etools.typedescriptor.StringTD;

/**
 * Reads MFS source (FMT/DEV/DIV/DPAGE/PPAGE/DFLD/FMTEND and MSG/LPAGE/SEG/MFLD/MSGEND) into one
 * resource per MSG. Options: binary (Boolean, 80-byte host records), hostEncoding, fileEncoding,
 * logStream (PrintStream for warnings).
 */
public class MFSParser {

	// keywords accepted per statement; others are warned about and ignored
	private static final Map<String, Set<String>> KEYWORDS = new LinkedHashMap<>();
	static {
		// Keywords outside these sets are only warned about, and most listed ones are dropped too.
		// Only DEV TYPE/FEAT/PFK, DFLD LTH/ATTR/EATTR, MSG TYPE/SOR/NXT, LPAGE SOR/COND and MFLD
		// LTH/JUST/ATTR/FILL reach the model. POS, PAGE, OPT, CURSOR, EXIT and the rest are
		// ignored in this stub, whereas in the MFS language POS sets where each DFLD sits on the
		// device.
		keywords("DEV", "TYPE FEAT PFK PEN CARD DSCA SYSMSG PAGE WIDTH MODE FORMS FTAB LDEL HT HTAB VT VTAB SUB DEVCHAR");
		keywords("DIV", "TYPE DPN RPN RDPN PRN OPTIONS NULL OFTAB HDRCTL RCDCTL COMPR");
		keywords("DPAGE", "CURSOR FILL MULT COND SELECT OFTAB PD ACTVPID ORIGIN SIZE");
		keywords("DFLD", "POS LTH ATTR EATTR PEN SCA OPCTL");
		keywords("MSG", "TYPE SOR NXT OPT PAGE FILL");
		keywords("LPAGE", "SOR COND NXT PROMPT PASSWORD");
		keywords("SEG", "EXIT GRAPHIC");
		keywords("MFLD", "LTH JUST ATTR FILL EXIT");
	}
	private static void keywords(String op, String words) {
		KEYWORDS.put(op, new HashSet<>(Arrays.asList(words.split(" "))));
	}

	// An operand value: a word (raw text, also C'..', X'..'), a quoted literal, or a parenthesised list.
	private static class Val {
		String kw, word, lit;
		List<Val> list;

		String text() {
			if (list == null)
				return word != null ? word : lit;
			StringBuilder sb = new StringBuilder();
			for (Val v : list) {
				if (sb.length() > 0)
					sb.append(',');
				sb.append(v.list != null ? "(" + v.text() + ")" : v.text());
			}
			return sb.toString();
		}

		List<Val> items() { return list != null ? list : List.of(this); }

		String upper() { return word == null ? "" : word.toUpperCase(); }
	}

	private static class Stmt {
		int line;
		String label, op;
		List<Val> operands;

		Val get(String kw) {
			for (Val v : operands)
				if (kw.equals(v.kw))
					return v;
			return null;
		}

		Val positional(int i) {
			for (Val v : operands)
				if (v.kw == null && i-- == 0)
					return v;
			return null;
		}
	}

	private PrintStream log;
	private String hostEncoding;
	// operand scanner state
	private String src;
	private int pos, line;
	// current context
	private MFSFormat format;
	private MFSDevice device;
	private MFSDivision division;
	private MFSDevicePage dpage;
	private MFSPhysicalPage ppage;
	private MFSMessageImpl message;
	private MFSLogicalPage lpage;
	private MFSSegment segment;
	// what was read, and the names still to resolve
	private Map<String, MFSFormat> formats;
	private List<MFSMessageImpl> messages;
	private Map<MFSDevicePage, String> dpageLabels;
	private Map<MFSMessageImpl, Integer> msgLines;
	private Map<MFSMessageImpl, String> msgSor, msgNxt;
	private Map<MFSLogicalPage, List<String>> lpageSor;
	private Map<MFSLogicalPageCondition, String> condFields;
	private Map<MFSMessageField, String> mfldDflds;
	private Map<MFSDevice, String> pfkDflds;

	public void load(ResourceSet resourceSet, URI uri, InputStream in, Map options) throws ParseException {
		log = (PrintStream) options.get("logStream");
		hostEncoding = (String) options.get("hostEncoding");
		format = null; device = null; division = null; dpage = null; ppage = null;
		message = null; lpage = null; segment = null;
		formats = new LinkedHashMap<>();
		messages = new ArrayList<>();
		dpageLabels = new LinkedHashMap<>();
		msgLines = new LinkedHashMap<>();
		msgSor = new LinkedHashMap<>();
		msgNxt = new LinkedHashMap<>();
		lpageSor = new LinkedHashMap<>();
		condFields = new LinkedHashMap<>();
		mfldDflds = new LinkedHashMap<>();
		pfkDflds = new LinkedHashMap<>();
		MFSPackageImpl.init();

		List<String> lines = readLines(in, options);
		for (int i = 0; i < lines.size();) {
			String first = lines.get(i++);
			if (first.isBlank() || first.startsWith("*"))
				continue;
			List<String> segs = new ArrayList<>();
			List<Integer> segLines = new ArrayList<>();
			segs.add(columns(first, 0));
			segLines.add(i);
			for (String cur = first; continued(cur) && i < lines.size();) {
				cur = lines.get(i++);
				segs.add(columns(cur, 15));
				segLines.add(i);
			}
			Stmt st = statement(segs, segLines);
			if (st.op.equalsIgnoreCase("END"))
				break;
			process(st);
		}
		resolve();
		for (MFSMessageImpl m : messages) {
			String name = m.getLabel() != null ? m.getLabel() : "MSG" + (messages.indexOf(m) + 1);
			Resource res = new ResourceImpl(URI.createURI(name + ".xmi"));
			res.getContents().add(m);
			resourceSet.getResources().add(res);
		}
	}

	private List<String> readLines(InputStream in, Map options) {
		try (in) {
			byte[] data = in.readAllBytes();
			List<String> lines = new ArrayList<>();
			if (Boolean.TRUE.equals(options.get("binary"))) {
				Charset cs = Charset.forName(hostEncoding != null ? hostEncoding : "Cp037");
				for (int i = 0; i < data.length; i += 80)
					lines.add(new String(data, i, Math.min(80, data.length - i), cs));
			} else {
				String enc = (String) options.get("fileEncoding");
				String text = new String(data, enc != null ? Charset.forName(enc) : Charset.defaultCharset());
				lines.addAll(Arrays.asList(text.split("\r\n|\r|\n")));
			}
			return lines;
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
	}

	// columns from+1 .. 71 of a line
	private static String columns(String s, int from) {
		return s.length() <= from ? "" : s.substring(from, Math.min(71, s.length()));
	}

	private static boolean continued(String s) {
		return s.length() > 71 && s.charAt(71) != ' ';
	}

	// Splits off label and operation, then joins the operand field over the continuation lines: it
	// ends at the first blank outside quotes, except a blank after a comma on a continued line,
	// where the operands go on at column 16 of the next line. A literal may run on from column 71.
	private Stmt statement(List<String> segs, List<Integer> segLines) throws ParseException {
		Stmt st = new Stmt();
		st.line = segLines.get(0);
		String s = segs.get(0);
		int p = 0;
		while (p < s.length() && s.charAt(p) != ' ')
			p++;
		if (p > 0)
			st.label = s.substring(0, p);
		while (p < s.length() && s.charAt(p) == ' ')
			p++;
		int start = p;
		while (p < s.length() && s.charAt(p) != ' ')
			p++;
		st.op = s.substring(start, p);
		while (p < s.length() && s.charAt(p) == ' ')
			p++;

		StringBuilder sb = new StringBuilder();
		boolean quoted = false;
		int quoteLine = 0;
		for (int seg = 0; seg < segs.size();) {
			s = segs.get(seg);
			if (p >= s.length()) {
				seg++;
				p = 0;
				continue;
			}
			char c = s.charAt(p);
			if (quoted) {
				if (c == '\'' && p + 1 < s.length() && s.charAt(p + 1) == '\'') {
					sb.append("''");
					p += 2;
					continue;
				}
				quoted = c != '\'';
			} else if (c == ' ') {
				if (sb.length() > 0 && sb.charAt(sb.length() - 1) == ',' && seg + 1 < segs.size()) {
					seg++;
					p = 0;
					continue;
				}
				break;
			} else if (c == '\'') {
				quoted = true;
				quoteLine = segLines.get(seg);
			}
			sb.append(c);
			p++;
		}
		if (quoted)
			throw new TokenMgrError("line " + quoteLine + ": unterminated literal");
		st.operands = operands(sb.toString(), st.line);
		return st;
	}

	private List<Val> operands(String s, int line) throws ParseException {
		src = s;
		pos = 0;
		this.line = line;
		List<Val> ops = new ArrayList<>();
		if (s.isEmpty())
			return ops;
		ops.add(operand(true));
		while (pos < src.length()) {
			char c = src.charAt(pos++);
			if (c != ',')
				throw error(c == ')' ? "unbalanced parentheses" : "unexpected '" + c + "'");
			ops.add(operand(true));
		}
		return ops;
	}

	private Val operand(boolean keywordAllowed) throws ParseException {
		Val v = new Val();
		if (pos < src.length() && src.charAt(pos) == '(') {
			pos++;
			v.list = new ArrayList<>();
			v.list.add(operand(true));
			while (true) {
				if (pos >= src.length())
					throw error("unbalanced parentheses");
				char c = src.charAt(pos++);
				if (c == ')')
					return v;
				if (c != ',')
					throw error("unexpected '" + c + "'");
				v.list.add(operand(true));
			}
		}
		if (pos < src.length() && src.charAt(pos) == '\'') {
			v.lit = quoted();
			return v;
		}
		int start = pos;
		while (pos < src.length() && ",()='".indexOf(src.charAt(pos)) < 0)
			pos++;
		String w = src.substring(start, pos);
		if (pos < src.length() && src.charAt(pos) == '=') {
			pos++;
			if (keywordAllowed && w.matches("[A-Za-z0-9@#$]+")) {
				Val val = operand(false);
				val.kw = w.toUpperCase();
				return val;
			}
			w += "=";	// a comparison operator: =, <=, >=, !=
		}
		if (pos < src.length() && src.charAt(pos) == '\'' && !w.isEmpty()) {
			int q = pos;	// C'..', X'..', PX'..', EGCS'..': word keeps the text as written
			v.lit = quoted();
			w += src.substring(q, pos);
		}
		v.word = w;
		return v;
	}

	private String quoted() {
		StringBuilder sb = new StringBuilder();
		for (pos++; pos < src.length(); pos++) {
			char c = src.charAt(pos);
			if (c == '\'') {
				if (pos + 1 < src.length() && src.charAt(pos + 1) == '\'')
					pos++;
				else {
					pos++;
					return sb.toString();
				}
			}
			sb.append(c);
		}
		throw new TokenMgrError("line " + line + ": unterminated literal");
	}

	private ParseException error(String text) {
		return new ParseException("line " + line + ": " + text);
	}

	private void warn(Stmt st, String text) {
		if (log != null)
			log.println("line " + st.line + ": " + text);
	}

	private void need(boolean ok, Stmt st, String text) throws ParseException {
		if (!ok)
			throw new ParseException("line " + st.line + ": " + text);
	}

	private int number(Stmt st, String kw, Val v) throws ParseException {
		String text = v.text();
		if (v.list != null)
			v = v.list.get(v.list.size() - 1);
		need(v.word != null && v.word.matches("\\d+"), st, "bad value for " + kw + ": " + text);
		return Integer.parseInt(v.word);
	}

	private void process(Stmt st) throws ParseException {
		String op = st.op.toUpperCase();
		line = st.line;
		switch (op) {
		case "FMT":
			format = new MFSFormat();
			format.setLabel(st.label);
			if (st.label != null)
				formats.put(st.label, format);
			device = null;
			break;
		case "FMTEND":
			format = null;
			device = null;
			break;
		case "DEV":
			need(format != null, st, "DEV outside FMT");
			device = new MFSDevice();
			format.getDevices().add(device);
			division = null;
			dpage = null;
			ppage = null;
			dev(st);
			break;
		case "DIV":
			need(device != null, st, "DIV outside DEV");
			division = new MFSDivision();
			device.getDivisions().add(division);
			dpage = null;
			ppage = null;
			break;
		case "DPAGE":
			need(device != null, st, "DPAGE outside DEV");
			newDevicePage(st.label);
			break;
		case "PPAGE":
			need(device != null, st, "PPAGE outside DEV");
			if (dpage == null)
				newDevicePage(null);
			ppage = new MFSPhysicalPage();
			dpage.getPhysicalPages().add(ppage);
			break;
		case "DFLD":
			need(device != null, st, "DFLD outside a DPAGE/DEV");
			if (dpage == null)
				newDevicePage(null);
			if (ppage == null) {
				ppage = new MFSPhysicalPage();
				dpage.getPhysicalPages().add(ppage);
			}
			dfld(st);
			break;
		case "MSG":
			msg(st);
			break;
		case "LPAGE":
			need(message != null, st, "LPAGE outside MSG");
			lpage(st);
			break;
		case "SEG":
			need(message != null, st, "SEG outside MSG");
			if (lpage == null)
				newLogicalPage(null);
			segment = new MFSSegment();
			lpage.getSegments().add(segment);
			break;
		case "MFLD":
			need(message != null, st, "MFLD outside MSG");
			if (lpage == null)
				newLogicalPage(null);
			if (segment == null) {
				segment = new MFSSegment();
				lpage.getSegments().add(segment);
			}
			mfld(st);
			break;
		case "MSGEND":
			message = null;
			break;
		// These statements are skipped with no effect in this stub, so a COPY never reads its
		// member and an EQU name is never replaced by its value. In the MFS language, COPY inserts
		// the named member's statements and EQU defines a symbol that later operands may use.
		case "PRINT": case "TITLE": case "EJECT": case "SPACE": case "EQU": case "ALPHA": case "COPY":
			return;
		default:
			throw new ParseException("line " + st.line + ": unknown statement " + st.op);
		}
		Set<String> known = KEYWORDS.get(op);
		for (Val v : st.operands)
			if (v.kw != null && (known == null || !known.contains(v.kw)))
				warn(st, "unknown keyword " + v.kw + " on " + op + " ignored");
	}

	private void newDevicePage(String label) {
		if (division == null) {
			division = new MFSDivision();
			device.getDivisions().add(division);
		}
		dpage = new MFSDevicePage();
		division.getDevicePages().add(dpage);
		if (label != null)
			dpageLabels.put(dpage, label);
		ppage = null;
	}

	private void newLogicalPage(String label) {
		lpage = new MFSLogicalPage();
		lpage.setLabel(label);
		message.getLogicalPages().add(lpage);
		segment = null;
	}

	private void dev(Stmt st) throws ParseException {
		Val v = st.get("TYPE");
		if (v != null)
			device.setType(v.text());
		v = st.get("FEAT");
		if (v != null) {
			MFSFeatures f = device.getFeatures();
			for (Val item : v.items()) {
				String w = item.upper();
				if (w.matches("\\d+")) {
					int n = Integer.parseInt(w);
					if (n <= 10)
						f.setGroup(n);
					else
						f.setLineLength(n);
				} else if (w.equals("IGNORE"))
					f.setIgnore(true);
				else if (w.equals("PFK") || w.equals("NOPFK"))
					f.setFunctionKeys(w.equals("PFK"));
				else if (w.equals("PEN") || w.equals("NOPEN"))
					f.setPen(w.equals("PEN"));
				else if (w.equals("CARD") || w.equals("NOCD"))
					f.setCard(w.equals("CARD"));
				else if (w.equals("DEKYBD"))
					f.setDataEntryKeyboard(true);
			}
		}
		v = st.get("PFK");
		if (v != null) {
			MFSFunctionKeyList keys = new MFSFunctionKeyList();
			List<Val> items = v.items();
			if (items.get(0).word != null && !items.get(0).word.isEmpty())
				pfkDflds.put(device, items.get(0).word);
			for (Val item : items.subList(1, items.size())) {
				MFSFunctionKey key = new MFSFunctionKey();
				if (item.lit != null && item.word == null)
					key.setLiteral(item.lit);
				else if (item.word != null && !item.word.isEmpty())
					key.setControlFunction(item.upper());
				else
					continue;
				keys.getFunctionKeys().add(key);
			}
			device.setFunctionKeyList(keys);
		}
	}

	private void dfld(Stmt st) throws ParseException {
		MFSDeviceField f = new MFSDeviceField();
		f.setLabel(st.label);
		Val v = st.positional(0);
		if (v != null && v.lit != null && v.word == null)
			f.setValue(v.lit);
		if ((v = st.get("LTH")) != null)
			f.setLength(number(st, "LTH", v));
		if ((v = st.get("ATTR")) != null) {
			MFSAttributes a = new MFSAttributes();
			for (Val item : v.items()) {
				switch (item.upper()) {
				case "PROT": a.setProtected(true); break;
				case "NOPROT": a.setProtected(false); break;
				case "NUM": a.setNumeric(true); break;
				case "ALPHA": a.setNumeric(false); break;
				case "MOD": a.setModified(true); break;
				case "HI": a.setIntensity(MFSIntensity.HIGH); break;
				case "NORM": a.setIntensity(MFSIntensity.NORMAL); break;
				case "NODISP": a.setIntensity(MFSIntensity.NONDISPLAYABLE); break;
				}
			}
			f.setAttributes(a);
		}
		if ((v = st.get("EATTR")) != null) {
			MFSExtendedAttributes e = new MFSExtendedAttributes();
			MFSOutlining o = null;
			for (Val item : v.items()) {
				String w = item.upper();
				switch (w) {
				case "BLUE": e.setColor(MFSColor.BLUE); break;
				case "RED": e.setColor(MFSColor.RED); break;
				case "PINK": e.setColor(MFSColor.PINK); break;
				case "GREEN": e.setColor(MFSColor.GREEN); break;
				case "TURQ": e.setColor(MFSColor.TURQUOISE); break;
				case "YELLOW": e.setColor(MFSColor.YELLOW); break;
				case "NEUTRAL": e.setColor(MFSColor.NEUTRAL); break;
				case "BLINK": e.setHighlighting(MFSHighlighting.BLINK); break;
				case "REV": e.setHighlighting(MFSHighlighting.REVERSE); break;
				case "UNDLN": e.setHighlighting(MFSHighlighting.UNDERLINE); break;
				case "MIX": e.setMixed(true); break;
				case "BOX": case "LEFT": case "RIGHT": case "OVER": case "UNDER":
					if (o == null)
						e.setOutlining(o = new MFSOutlining());
					o.setLeft(o.isLeft() || w.equals("BOX") || w.equals("LEFT"));
					o.setRight(o.isRight() || w.equals("BOX") || w.equals("RIGHT"));
					o.setOver(o.isOver() || w.equals("BOX") || w.equals("OVER"));
					o.setUnder(o.isUnder() || w.equals("BOX") || w.equals("UNDER"));
					break;
				default:
					if (w.startsWith("EGCS"))	// EGCS or EGCS'xx'
						e.setExtendedGraphicCharacterSet(item.lit != null ? item.lit : "");
				}
			}
			f.setExtendedAttributes(e);
		}
		ppage.getDeviceFields().add(f);
	}

	private void msg(Stmt st) throws ParseException {
		message = new MFSMessageImpl();
		message.setLabel(st.label);
		messages.add(message);
		msgLines.put(message, st.line);
		lpage = null;
		segment = null;
		Val v = st.get("TYPE");
		if (v != null) {
			need(v.upper().equals("INPUT") || v.upper().equals("OUTPUT"), st, "bad value for MSG TYPE: " + v.text());
			message.setType(v.upper().equals("INPUT") ? MFSMessageType.INPUT : MFSMessageType.OUTPUT);
		}
		if ((v = st.get("SOR")) != null)
			msgSor.put(message, v.items().get(0).text());
		if ((v = st.get("NXT")) != null)
			msgNxt.put(message, v.text());
	}

	private void lpage(Stmt st) throws ParseException {
		newLogicalPage(st.label);
		Val v = st.get("SOR");
		if (v != null) {
			List<String> names = new ArrayList<>();
			for (Val item : v.items())
				names.add(item.text());
			lpageSor.put(lpage, names);
		}
		if ((v = st.get("COND")) != null) {
			need(v.list != null && v.list.size() >= 3, st, "bad value for LPAGE COND: " + v.text());
			MFSLogicalPageCondition c = new MFSLogicalPageCondition();
			c.setOperator(v.list.get(1).text());
			c.setValue(v.list.get(2).lit != null ? v.list.get(2).lit : v.list.get(2).text());
			condFields.put(c, v.list.get(0).text());
			lpage.setCondition(c);
		}
	}

	private void mfld(Stmt st) throws ParseException {
		MFSMessageField f = new MFSMessageField();
		f.setLabel(st.label);
		Val v = st.positional(0);
		if (v != null) {
			Val name = v.list != null ? v.list.get(0) : v;
			if (name.lit != null && name.word == null)
				f.setLiteral(name.lit);
			else if (name.word != null && !name.word.isEmpty())
				mfldDflds.put(f, name.word);
			if (v.list != null && v.list.size() > 1) {
				Val second = v.list.get(1);
				if (second.lit != null && second.word == null)
					f.setLiteral(second.lit);
				else if (second.word != null && !second.word.isEmpty())
					f.setSystemLiteral(second.upper());
			}
		}
		if ((v = st.get("LTH")) != null)
			f.setLength(number(st, "LTH", v));
		if ((v = st.get("JUST")) != null) {
			String w = v.upper();
			need(w.equals("L") || w.equals("R") || w.equals("LEFT") || w.equals("RIGHT"), st, "bad value for MFLD JUST: " + v.text());
			f.setJustify(w.startsWith("R") ? MFSJustify.RIGHT : MFSJustify.LEFT);
		}
		if ((v = st.get("FILL")) != null)
			f.setFill(v.word != null ? v.word : v.text());
		if ((v = st.get("ATTR")) != null) {
			List<Val> items = v.items();
			String w = items.get(0).upper();
			need(w.equals("YES") || w.equals("NO") || w.isEmpty(), st, "bad value for MFLD ATTR: " + v.text());
			f.setAttributes(w.equals("YES"));
			if (items.size() > 1)
				f.setExtendedAttributes(number(st, "ATTR", items.get(1)));
		}
		StringTD type = new StringTD();
		type.setCodepage(hostEncoding);
		SimpleInstanceTD td = new SimpleInstanceTD();
		td.setSharedType(type);
		f.setInstanceTDBase(td);
		segment.getMessageFields().add(f);
	}

	// Resolves the names read (formats, next messages, device pages and fields) once all the source is in.
	private void resolve() throws ParseException {
		for (MFSFormat fmt : formats.values())
			for (MFSDevice d : fmt.getDevices())
				if (pfkDflds.containsKey(d)) {
					d.getFunctionKeyList().setDeviceField(findField(devicePages(d), pfkDflds.get(d)));
					if (d.getFunctionKeyList().getDeviceField() == null && log != null)
						log.println("PFK field " + pfkDflds.get(d) + " of format " + fmt.getLabel() + " is not a DFLD of its device");
				}
		for (MFSMessageImpl m : messages) {
			Stmt st = new Stmt();
			st.line = msgLines.get(m);
			need(msgSor.containsKey(m), st, "MSG " + m.getLabel() + " has no SOR");
			MFSFormat fmt = formats.get(msgSor.get(m));
			need(fmt != null, st, "MSG " + m.getLabel() + " SOR names no format: " + msgSor.get(m));
			m.setFormat(fmt);
			if (msgNxt.containsKey(m)) {
				for (MFSMessageImpl next : messages)
					if (msgNxt.get(m).equals(next.getLabel()))
						m.setNextMessage(next);
				if (m.getNextMessage() == null)
					warn(st, "MSG " + m.getLabel() + " NXT names no message: " + msgNxt.get(m));
			}
			for (MFSLogicalPage lp : m.getLogicalPages()) {
				for (MFSDevice d : fmt.getDevices()) {
					List<MFSDevicePage> pages = devicePages(d);
					if (!lpageSor.containsKey(lp)) {
						if (!pages.isEmpty())
							lp.getDevicePages().add(pages.get(0));
						continue;
					}
					for (String name : lpageSor.get(lp))
						for (MFSDevicePage dp : pages)
							if (name.equals(dpageLabels.get(dp)))
								lp.getDevicePages().add(dp);
				}
				if (lpageSor.containsKey(lp) && lp.getDevicePages().isEmpty())
					warn(st, "LPAGE " + lp.getLabel() + " SOR names no DPAGE of format " + fmt.getLabel() + ": " + lpageSor.get(lp));
				for (MFSSegment seg : lp.getSegments())
					for (MFSMessageField f : seg.getMessageFields()) {
						String name = mfldDflds.get(f);
						if (name == null)
							continue;
						for (MFSDevice d : fmt.getDevices()) {
							List<MFSDevicePage> own = new ArrayList<>(devicePages(d));
							own.retainAll(lp.getDevicePages());
							MFSDeviceField df = findField(own, name);
							if (df == null)
								df = findField(devicePages(d), name);
							if (df != null)
								f.getDeviceFields().add(df);
						}
						if (f.getDeviceFields().isEmpty())
							warn(st, "MFLD " + name + " of MSG " + m.getLabel() + " names no DFLD of format " + fmt.getLabel());
					}
				MFSLogicalPageCondition c = lp.getCondition();
				if (c != null) {
					String name = condFields.get(c);
					for (MFSLogicalPage p : m.getLogicalPages())
						for (MFSSegment seg : p.getSegments())
							for (MFSMessageField f : seg.getMessageFields())
								if (c.getMessageField() == null && (name.equals(f.getLabel()) || name.equals(mfldDflds.get(f))))
									c.setMessageField(f);
					if (c.getMessageField() == null)
						warn(st, "LPAGE " + lp.getLabel() + " COND names no MFLD: " + name);
				}
			}
		}
	}

	private static List<MFSDevicePage> devicePages(MFSDevice d) {
		List<MFSDevicePage> pages = new ArrayList<>();
		for (MFSDivision div : d.getDivisions())
			pages.addAll(div.getDevicePages());
		return pages;
	}

	private static MFSDeviceField findField(List<MFSDevicePage> pages, String label) {
		for (MFSDevicePage dp : pages)
			for (MFSPhysicalPage pp : dp.getPhysicalPages())
				for (MFSDeviceField f : pp.getDeviceFields())
					if (label.equals(f.getLabel()))
						return f;
		return null;
	}
}
