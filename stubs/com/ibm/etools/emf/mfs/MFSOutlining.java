// Stand-in for the MFS model of the vendor's tooling, written from its callers in this project.
package com.ibm.etools.emf.mfs;

public class MFSOutlining {
	private boolean left, over, right, under;

	public boolean isLeft() { return left; }
	public void setLeft(boolean left) { this.left = left; }
	public boolean isOver() { return over; }
	public void setOver(boolean over) { this.over = over; }
	public boolean isRight() { return right; }
	public void setRight(boolean right) { this.right = right; }
	public boolean isUnder() { return under; }
	public void setUnder(boolean under) { this.under = under; }
}
