/*
 * Exercises the MFS source parser directly. Each test loads one or more files as text, with Cp037
 * as the host encoding, and checks the pass flag, the report text and the MID and MOD names
 * collected. The name lists and the MID-to-MOD lookup are static, so reset clears the parser's
 * static state before every test.
 */
package com.ibm.ims.mfs.emd;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.ibm.etools.mfs.soa.importer.MFSImporterSOA;

import java.io.File;
import java.nio.file.Files;
import java.util.Hashtable;
import java.util.List;
import java.util.Vector;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class MFSImporterSOATest {

	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	private final MFSImporterSOA importer = new MFSImporterSOA();

	@Before
	public void reset() {
		MFSImporterSOA.reset_parsing_variables();
	}

	/**
	 * Raw Hashtable and Vector are used because parserLoad takes them; binary is off, so the
	 * sources are read as UTF-8 text.
	 */
	private void parse(String... files) {
		Hashtable options = new Hashtable();
		options.put("binary", Boolean.FALSE);
		options.put("hostEncoding", "Cp037");
		options.put("fileEncoding", "UTF-8");
		importer.parserLoad(new Vector(List.of(files)), options);
	}

	// accounts.mfs with one line replaced
	private String accountsWith(String line, String replacement) throws Exception {
		// The contains check first proves the line is present; otherwise replace would change
		// nothing and the test would run on the unaltered file.
		File file = folder.newFile();
		String source = Files.readString(new File(DiscoveryTool.resource("accounts.mfs")).toPath());
		assertTrue(source.contains(line));
		Files.writeString(file.toPath(), source.replace(line, replacement));
		return file.getPath();
	}

	@Test
	public void twoFilesListTheirMidsAndModsInSourceOrder() throws Exception {
		// Names are expected in source order across files, with inquiry.mfs's MID and two MODs
		// ahead of accounts.mfs's.
		parse(DiscoveryTool.resource("inquiry.mfs"), DiscoveryTool.resource("accounts.mfs"));
		assertTrue(importer.allPassed);
		assertEquals("Parse succeeded \n", importer.parseOutput.toString());
		assertEquals(List.of("INQMID", "ACCMID"), MFSImporterSOA.getMIDNames());
		assertEquals(List.of("INQOK", "INQERR", "ACCMOD"), MFSImporterSOA.getMODNames());
		assertEquals("ACCMOD", MFSImporterSOA.getAssociatedMODName_from_MIDName("ACCMID"));
	}

	@Test
	public void failedFilesAreReportedAndTheOthersStillParse() throws Exception {
		String missing = new File(folder.getRoot(), "missing.mfs").getPath();
		String unterminated = accountsWith("'ACCTRAN '", "'ACCTRAN ");
		parse(missing, DiscoveryTool.resource("inquiry.mfs"), unterminated);
		assertFalse(importer.allPassed);
		// resultFile names the file that failed to parse, while the missing file is reported
		// separately as not found at the head of the output.
		assertEquals(unterminated, importer.resultFile);
		assertTrue(importer.parseOutput.toString(), importer.parseOutput.toString().startsWith("Parse failed \n" + missing + " not found \n"));
		assertTrue(importer.parseOutput.toString(), importer.parseOutput.toString().contains(unterminated + " Returned a parse error: "));
		assertTrue(importer.parseOutput.toString(), importer.parseOutput.toString().contains("line 11"));
		// Only inquiry.mfs parsed, so it alone contributes a MID.
		assertEquals(List.of("INQMID"), MFSImporterSOA.getMIDNames());
	}

	@Test
	public void warningsStillPass() throws Exception {
		// Appending COLOUR=RED to the field produces a warning that names COLOUR, yet allPassed
		// stays true.
		parse(accountsWith("LTH=8\n", "LTH=8,COLOUR=RED\n"));
		assertTrue(importer.allPassed);
		assertTrue(importer.parseOutput.toString(), importer.parseOutput.toString().startsWith("Parse succeeded with warnings \n"));
		assertTrue(importer.parseOutput.toString(), importer.parseOutput.toString().contains("COLOUR"));
	}
}
