// Stand-in for the runtime adapter's interaction spec bean, written from what this project calls.
package com.ibm.connector2.ims.ico;

import javax.resource.ResourceException;
import javax.resource.cci.InteractionSpec;

public class IMSInteractionSpec implements InteractionSpec {
	private static final long serialVersionUID = 1L;

	private int interactionVerb = SYNC_SEND_RECEIVE;
	private int imsRequestType = 1;
	private int executionTimeout;
	private int commitMode = 1;
	private int syncLevel;
	private int socketTimeout;
	private boolean purgeAsyncOutput = true;
	private boolean reRoute;
	private String reRouteName;
	private String ltermName;
	private String mapName;

	private static int checkRange(String name, int value, int min, int max) throws ResourceException {
		if (value < min || value > max)
			throw new ResourceException(name + " out of range: " + value);
		return value;
	}

	public int getInteractionVerb() {
		return interactionVerb;
	}

	public void setInteractionVerb(int interactionVerb) throws ResourceException {
		this.interactionVerb = checkRange("interactionVerb", interactionVerb, 0, 6);
	}

	public void setImsRequestType(int imsRequestType) {
		this.imsRequestType = imsRequestType;
	}

	public int getExecutionTimeout() {
		return executionTimeout;
	}

	public void setExecutionTimeout(int executionTimeout) throws ResourceException {
		this.executionTimeout = checkRange("executionTimeout", executionTimeout, 0, Integer.MAX_VALUE);
	}

	public int getCommitMode() {
		return commitMode;
	}

	public void setCommitMode(int commitMode) throws ResourceException {
		this.commitMode = checkRange("commitMode", commitMode, 0, 1);
	}

	public void setSyncLevel(int syncLevel) throws ResourceException {
		this.syncLevel = checkRange("syncLevel", syncLevel, 0, 1);
	}

	public int getSocketTimeout() {
		return socketTimeout;
	}

	public void setSocketTimeout(int socketTimeout) throws ResourceException {
		this.socketTimeout = checkRange("socketTimeout", socketTimeout, 0, Integer.MAX_VALUE);
	}

	public boolean getPurgeAsyncOutput() {
		return purgeAsyncOutput;
	}

	public void setPurgeAsyncOutput(boolean purgeAsyncOutput) {
		this.purgeAsyncOutput = purgeAsyncOutput;
	}

	public boolean getReRoute() {
		return reRoute;
	}

	public void setReRoute(boolean reRoute) {
		this.reRoute = reRoute;
	}

	public void setReRouteName(String reRouteName) {
		this.reRouteName = reRouteName;
	}

	public void setLtermName(String ltermName) {
		this.ltermName = ltermName;
	}

	public String getMapName() {
		return mapName;
	}

	public void setMapName(String mapName) {
		this.mapName = mapName;
	}
}
