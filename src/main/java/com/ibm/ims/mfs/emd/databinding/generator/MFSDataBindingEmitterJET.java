package com.ibm.ims.mfs.emd.databinding.generator;

import com.ibm.ims.mfs.emd.description.GeneralUtil;

import java.util.Iterator;

import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.util.ExtendedMetaData;

/**
 * Emits the Java source of one page record. The record is a byte buffer in the host code page:
 * LL (the total length), ZZ, then every field at its start position, padded with its fill
 * character and justified; the tran code literal and the system literal dates are written when the
 * record is created.
 */
public class MFSDataBindingEmitterJET {

	public MFSDataBindingEmitterJET() {
	}

	private static final String NL = System.getProperty("line.separator");

	public String generate(Object argument) {
		final StringBuffer stringbuffer = new StringBuffer();

		MFSDataBindingGenerationAdapter gen = (MFSDataBindingGenerationAdapter) argument;
		GeneralUtil util = new GeneralUtil();
		String className = gen.getClassName();

		stringbuffer.append("package " + gen.getPackageName() + ";" + NL + NL);
		stringbuffer.append("import com.ibm.connector2.ims.ico.IMSInteractionSpec;" + NL + NL);
		stringbuffer.append("/**" + NL + " * @generated" + NL + " * Generated Class: " + className + NL);
		stringbuffer.append(" * @type-descriptor.message-buffer" + NL + " */" + NL);
		stringbuffer.append("public class " + className
				+ " implements javax.resource.cci.Record, javax.resource.cci.Streamable {" + NL + NL);
		stringbuffer.append("\tprivate static final java.nio.charset.Charset CODEPAGE = java.nio.charset.Charset.forName("
				+ literal(gen.getCodePage()) + ");" + NL);
		stringbuffer.append("\tprivate static final int LENGTH = " + gen.getTotalLength() + ";" + NL);
		stringbuffer.append("\tprivate byte[] buffer_ = new byte[LENGTH];" + NL);
		stringbuffer.append("\tpublic static IMSInteractionSpec ispec = null;" + NL + NL);

		// the constructor: LL, ZZ, blanks, every field filled, then the tran code and the dates
		stringbuffer.append("\t/**" + NL + "\t * @generated" + NL + "\t */" + NL);
		stringbuffer.append("\tpublic " + className + "() {" + NL);
		stringbuffer.append("\t\tbuffer_[0] = (byte) (LENGTH >> 8);" + NL + "\t\tbuffer_[1] = (byte) LENGTH;" + NL);
		stringbuffer.append("\t\tput(4, LENGTH - 4, \" \", false, \"\");" + NL);
		StringBuffer accessors = new StringBuffer();
		for (Iterator features = gen.getRootClass().getEStructuralFeatures().iterator(); features.hasNext();) {
			EStructuralFeature feature = (EStructuralFeature) features.next();
			// the generation adapter knows the fields by their schema names
			String field = ExtendedMetaData.INSTANCE.getName(feature);
			// attribute and function key elements have no place in the record
			if (!gen.InputStartPositionTable.containsKey(field.toLowerCase()))
				continue;
			String property = util.capitalizeFirstLetter(feature.getName());
			String place = gen.getInputStartPosition(field) + ", " + gen.getDataSizeValueOfElement(field);
			String layout = place + ", " + literal(gen.getFillCharacter(field)) + ", " + gen.getJustification(field).equals("R");
			stringbuffer.append("\t\tput(" + layout + ", \"\");" + NL);
			String dateFormat = gen.getDateFormat(gen.getSDATE(field));
			if (dateFormat.length() != 0)
				stringbuffer.append("\t\tput(" + layout + ", new java.text.SimpleDateFormat(" + literal(dateFormat)
						+ ").format(new java.util.Date()));" + NL);

			accessors.append("\t/**" + NL + "\t * @generated" + NL + "\t */" + NL);
			accessors.append("\tpublic String get" + property + "() {" + NL);
			accessors.append("\t\treturn new String(buffer_, " + place + ", CODEPAGE);" + NL + "\t}" + NL + NL);
			accessors.append("\t/**" + NL + "\t * @generated" + NL + "\t */" + NL);
			accessors.append("\tpublic void set" + property + "(String value) {" + NL);
			accessors.append("\t\tput(" + layout + ", value);" + NL + "\t}" + NL + NL);
		}
		if (gen.getTranCodeLiteral() != null) {
			String tranCode = gen.getTranCodeLiteral();
			stringbuffer.append("\t\tput(" + gen.getInputStartPosition(tranCode) + ", "
					+ gen.MfldLengthVector.get(gen.MfldLiteralVector.indexOf(tranCode)) + ", \" \", false, "
					+ literal(tranCode) + ");" + NL);
		}
		stringbuffer.append("\t}" + NL + NL);
		stringbuffer.append(accessors);

		// writes value into its field: cut to size, padded with fill on the right (or the left)
		stringbuffer.append("\tprivate void put(int start, int size, String fill, boolean right, String value) {" + NL);
		stringbuffer.append("\t\tStringBuffer text = new StringBuffer(value.length() > size ? value.substring(0, size) : value);" + NL);
		stringbuffer.append("\t\tString pad = fill.length() == 0 ? \" \" : fill;" + NL);
		stringbuffer.append("\t\twhile (text.length() < size)" + NL);
		stringbuffer.append("\t\t\ttext.insert(right ? 0 : text.length(), pad);" + NL);
		stringbuffer.append("\t\tbyte[] bytes = text.toString().getBytes(CODEPAGE);" + NL);
		stringbuffer.append("\t\tSystem.arraycopy(bytes, 0, buffer_, start, Math.min(size, bytes.length));" + NL);
		stringbuffer.append("\t}" + NL + NL);

		stringbuffer.append("\t/**" + NL + "\t * @generated" + NL + "\t * True when the LL of the bytes is the length of this page." + NL + "\t */" + NL);
		stringbuffer.append("\tpublic boolean match(byte[] bytes) {" + NL);
		stringbuffer.append("\t\treturn bytes != null && bytes.length >= 2 && (((bytes[0] & 0xff) << 8) | (bytes[1] & 0xff)) == LENGTH;" + NL);
		stringbuffer.append("\t}" + NL + NL);
		stringbuffer.append("\t/**" + NL + "\t * @generated" + NL + "\t */" + NL);
		stringbuffer.append("\tpublic void populate(byte[] bytes) {" + NL + "\t\tbuffer_ = bytes;" + NL + "\t}" + NL + NL);
		stringbuffer.append("\t/**" + NL + "\t * @generated" + NL + "\t */" + NL);
		stringbuffer.append("\tpublic byte[] getBytes() {" + NL + "\t\treturn buffer_;" + NL + "\t}" + NL + NL);
		stringbuffer.append("\tpublic void read(java.io.InputStream inputStream) throws java.io.IOException {" + NL);
		stringbuffer.append("\t\tbuffer_ = inputStream.readAllBytes();" + NL + "\t}" + NL + NL);
		stringbuffer.append("\tpublic void write(java.io.OutputStream outputStream) throws java.io.IOException {" + NL);
		stringbuffer.append("\t\toutputStream.write(buffer_);" + NL + "\t}" + NL + NL);
		stringbuffer.append("\tpublic String getRecordName() {" + NL + "\t\treturn getClass().getName();" + NL + "\t}" + NL + NL);
		stringbuffer.append("\tpublic void setRecordName(String recordName) {" + NL + "\t}" + NL + NL);
		stringbuffer.append("\tpublic String getRecordShortDescription() {" + NL + "\t\treturn getClass().getName();" + NL + "\t}" + NL + NL);
		stringbuffer.append("\tpublic void setRecordShortDescription(String description) {" + NL + "\t}" + NL + NL);
		stringbuffer.append("\tpublic Object clone() throws CloneNotSupportedException {" + NL);
		stringbuffer.append("\t\t" + className + " copy = (" + className + ") super.clone();" + NL);
		stringbuffer.append("\t\tcopy.buffer_ = (byte[]) buffer_.clone();" + NL + "\t\treturn copy;" + NL + "\t}" + NL);
		stringbuffer.append("}" + NL);

		return stringbuffer.toString();
	}

	// a Java string literal of the text
	private static String literal(String text) {
		StringBuffer result = new StringBuffer("\"");
		for (int i = 0; i < text.length(); i++) {
			char c = text.charAt(i);
			if (c == '"' || c == '\\')
				result.append('\\').append(c);
			else if (c < ' ')
				result.append(String.format("\\%03o", (int) c));
			else if (c > '~')
				result.append(String.format("\\u%04x", (int) c));
			else
				result.append(c);
		}
		return result.append('"').toString();
	}
}
