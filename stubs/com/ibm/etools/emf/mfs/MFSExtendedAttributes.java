// Stand-in for the MFS model of the vendor's tooling, written from its callers in this project.
package com.ibm.etools.emf.mfs;

// Unset values read as their defaults (default colour/highlighting, no outlining); isSetX tells whether EATTR= gave them.
public class MFSExtendedAttributes {
	private MFSColor color;
	private MFSHighlighting highlighting;
	private MFSOutlining outlining;
	private String extendedGraphicCharacterSet;
	private Boolean mixed;

	public MFSColor getColor() { return color != null ? color : MFSColor.DEFAULT; }
	public boolean isSetColor() { return color != null; }
	public void setColor(MFSColor color) { this.color = color; }
	public MFSHighlighting getHighlighting() { return highlighting != null ? highlighting : MFSHighlighting.DEFAULT; }
	public boolean isSetHighlighting() { return highlighting != null; }
	public void setHighlighting(MFSHighlighting highlighting) { this.highlighting = highlighting; }
	public MFSOutlining getOutlining() { return outlining != null ? outlining : new MFSOutlining(); }
	public boolean isSetOutlining() { return outlining != null; }
	public void setOutlining(MFSOutlining outlining) { this.outlining = outlining; }
	public String getExtendedGraphicCharacterSet() { return extendedGraphicCharacterSet; }
	public void setExtendedGraphicCharacterSet(String extendedGraphicCharacterSet) { this.extendedGraphicCharacterSet = extendedGraphicCharacterSet; }
	public boolean isMixed() { return mixed != null && mixed; }
	public boolean isSetMixed() { return mixed != null; }
	public void setMixed(boolean mixed) { this.mixed = mixed; }
}
