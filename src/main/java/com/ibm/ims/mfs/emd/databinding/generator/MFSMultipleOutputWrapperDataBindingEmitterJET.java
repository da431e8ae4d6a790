package com.ibm.ims.mfs.emd.databinding.generator;

public class MFSMultipleOutputWrapperDataBindingEmitterJET {

	// constructor
	public MFSMultipleOutputWrapperDataBindingEmitterJET() {
	}

	private static final String NL = System.getProperty("line.separator");

	public String generate(Object argument) {
		final StringBuffer stringbuffer = new StringBuffer();

		MFSMPODataBindingGenerationAdapter gen = (MFSMPODataBindingGenerationAdapter) argument;

		stringbuffer.append("\r\npackage ");
		stringbuffer.append(gen.getPackageName());
		stringbuffer
				.append(";\r\n\r\nimport javax.resource.cci.InteractionSpec; \r\nimport com.ibm.connector2.ims.ico.IMSInteractionSpec;  \r\n\r\n/**\r\n * @generated\r\n * Generated Class: ");
		stringbuffer.append(gen.getWrapperClassName());
		stringbuffer.append("\r\n * @type-descriptor.message-buffer\r\n");

		for (int i = 0; i < gen.mpovec.size(); i++) {
			String outputClassName = gen.mpovec.get(i).toString();
			String outputFullPackageName = gen.getPackageName() + "."
					+ outputClassName;
			stringbuffer
					.append(" * @type-descriptor.multiple-output class-name=\"");
			stringbuffer.append(outputFullPackageName);
			stringbuffer.append("\"\r\n");
		}

		stringbuffer.append(" */\r\n\r\npublic class ");
		stringbuffer.append(gen.getWrapperClassName());
		stringbuffer
				.append(" implements javax.resource.cci.Record,\r\n\t\tjavax.resource.cci.Streamable, com.ibm.etools.marshall.RecordBytes, com.ibm.ims.mfs.emd.MFSSOARecord { ");
		stringbuffer
				.append("\r\n\tprivate byte[] buffer_ = null; \r\n\tpublic static IMSInteractionSpec ispec = null; ");
		stringbuffer
				.append("\r\n\r\n\t/**\r\n\t * @generated\r\n\t */\r\n\tpublic IMSInteractionSpec getInteractionSpec() { ");
		stringbuffer
				.append("\r\n\t\treturn (IMSInteractionSpec) ispec;  \r\n\t}");
		stringbuffer
				.append("\r\n\r\n\t/**\r\n\t * @generated\r\n\t */\r\n\tpublic void setInteractionSpec(IMSInteractionSpec is) { ");

		for (int i = 0; i < gen.mpovec.size(); i++) {
			String outputClassName = gen.mpovec.get(i).toString();
			stringbuffer.append("\r\n\t\t");
			stringbuffer.append(outputClassName + ".ispec = is; ");
		}

		stringbuffer
				.append("\r\n\t}\r\n\r\n\t/**\r\n\t * @generated\r\n\t * @see javax.resource.cci.Streamable#write(OutputStream)\r\n\t */\r\n\tpublic void write(java.io.OutputStream outputStream)\r\n\t\t\tthrows java.io.IOException {\r\n\t\toutputStream.write(buffer_);\r\n\t}\r\n\r\n\t/**\r\n\t * @generated\r\n\t * @see javax.resource.cci.Record#equals()\r\n\t */\r\n\tpublic boolean equals(Object object) {\r\n\t\treturn (super.equals(object));\r\n\t}\r\n\r\n\t/**\r\n\t * @generated\r\n\t * @see javax.resource.cci.Record#setRecordName(String)\r\n\t */\r\n\tpublic void setRecordName(String recordName) {\r\n\t\treturn;\r\n\t}\r\n\r\n\t/**\r\n\t * @generated\r\n\t * @see javax.resource.cci.Record#clone()\r\n\t */\r\n\tpublic Object clone() throws CloneNotSupportedException {\r\n\t\treturn (super.clone());\r\n\t}\r\n\r\n\t/**\r\n\t * @generated\r\n\t * @see javax.resource.cci.Record#hashCode()\r\n\t */\r\n\tpublic int hashCode() {\r\n\t\treturn (super.hashCode());\r\n\t}\r\n\r\n\t/**\r\n\t * @generated\r\n\t */\r\n\tpublic int getSize() {\r\n\t\tif (buffer_ != null)\r\n\t\t\treturn (buffer_.length);\r\n\t\telse\r\n\t\t\treturn (0);\r\n\t}\r\n\r\n\t/**\r\n\t * @generated\r\n\t * @see javax.resource.cci.Streamable#read(InputStream)\r\n\t */\r\n\tpublic void read(java.io.InputStream inputStream)\r\n\t\t\tthrows java.io.IOException {\r\n\t\tbyte[] input = new byte[inputStream.available()];\r\n\t\tinputStream.read(input);\r\n\t\tbuffer_ = input;\r\n\t}\r\n\r\n\t/**\r\n\t * @generated\r\n\t */\r\n\tpublic byte[] getBytes() {\r\n\t\treturn (buffer_);\r\n\t}\r\n\r\n\t/**\r\n\t * @generated\r\n\t */\r\n\tpublic ");
		stringbuffer.append(gen.getWrapperClassName());
		stringbuffer
				.append("() {\r\n\t}\r\n\r\n\t/**\r\n\t * @generated\r\n\t * @see javax.resource.cci.Record#setRecordShortDescription(String)\r\n\t */\r\n\tpublic void setRecordShortDescription(String shortDescription) {\r\n\t\treturn;\r\n\t}\r\n\r\n\t/**\r\n\t * @generated\r\n\t * @see javax.resource.cci.Record#getRecordName()\r\n\t */\r\n\tpublic String getRecordName() {\r\n\t\treturn (this.getClass().getName());\r\n\t}\r\n\r\n\t/**\r\n\t * @generated\r\n\t * @see java.lang.Object#toString\r\n\t */\r\n\tpublic String toString() {\r\n\t\tStringBuffer sb = new StringBuffer(super.toString());\r\n\t\tsb.append(\"\\n\");\r\n\t\tcom.ibm.etools.marshall.util.ConversionUtils.dumpBytes(sb, buffer_);\r\n\t\treturn (sb.toString());\r\n\t}\r\n\r\n\t/**\r\n\t * @generated\r\n\t */\r\n\tpublic void setBytes(byte[] bytes) {\r\n\t\tif ((bytes != null) && (bytes.length != 0))\r\n\t\t\tbuffer_ = bytes;\r\n\t}\r\n\r\n\t/**\r\n\t * @generated\r\n\t * @see javax.resource.cci.Record#getRecordShortDescription()\r\n\t */\r\n\tpublic String getRecordShortDescription() {\r\n\t\treturn (this.getClass().getName());\r\n\t}\r\n\r\n");

		for (int i = 0; i < gen.mpovec.size(); i++) {
			String outputClassName = gen.mpovec.get(i).toString();
			String outputFullPackageName = gen.getPackageName() + "."
					+ outputClassName;
			String outputParameterName = outputClassName.substring(0, 1).toLowerCase().concat(outputClassName.substring(1));
			// ----
			stringbuffer.append("\t/**");
			stringbuffer.append(NL);
			stringbuffer.append("\t * @generated");
			stringbuffer.append(NL);
			stringbuffer.append("\t */");
			stringbuffer.append(NL);
			stringbuffer.append("\tpublic ");
			stringbuffer.append(outputFullPackageName);
			stringbuffer.append(" get");
			stringbuffer.append(outputClassName);
			stringbuffer.append("()");
			stringbuffer.append(NL);
			stringbuffer.append("\t{");
			stringbuffer.append(NL);
			stringbuffer.append("\t\t");
			stringbuffer.append(outputFullPackageName);
			stringbuffer.append(" ");
			stringbuffer.append(outputClassName);
			stringbuffer.append(" = new ");
			stringbuffer.append(outputFullPackageName);
			stringbuffer.append("();");
			stringbuffer.append(NL);
			stringbuffer.append("\t\t");
			stringbuffer.append("if (");
			stringbuffer.append(outputClassName);
			stringbuffer.append(".match(buffer_)){");
			stringbuffer.append(NL);
			stringbuffer.append("\t\t\t");
			stringbuffer.append(outputClassName);
			stringbuffer.append(".populate(buffer_);");
			stringbuffer.append(NL);
			stringbuffer.append("\t\t\treturn (");
			stringbuffer.append(outputClassName);
			stringbuffer.append(");");
			stringbuffer.append(NL);
			stringbuffer.append("\t\t");
			stringbuffer.append("}");
			stringbuffer.append(NL);
			stringbuffer.append("\t\telse");
			stringbuffer.append(NL);
			stringbuffer.append("\t\t\treturn null;");
			stringbuffer.append(NL);
			stringbuffer.append("\t");
			stringbuffer.append("}");
			stringbuffer.append(NL);
			stringbuffer.append(NL);

			// ---
			stringbuffer
					.append("/**\r\n\t * @generated\r\n\t */\r\n\tpublic void set");
			stringbuffer.append(outputClassName);
			stringbuffer.append(" (");
			stringbuffer.append(outputFullPackageName);
			stringbuffer.append(" ");
			stringbuffer.append(outputParameterName);
			stringbuffer
					.append(")\r\n\t{\r\n\t\tif (");
			stringbuffer.append(outputParameterName);
			stringbuffer
					.append(" != null)\r\n\t\t\tbuffer_ = ");
			stringbuffer.append(outputParameterName);
			stringbuffer
					.append(".getBytes();\r\n\t}\r\n");
			
		}
		stringbuffer.append("}");

		return stringbuffer.toString();
	}

}
