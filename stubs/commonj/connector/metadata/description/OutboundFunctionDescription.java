// Stand-in for the discovery tool's API (commonj.connector.metadata), written from what this project calls and implements.
package commonj.connector.metadata.description;

import javax.resource.cci.InteractionSpec;

public interface OutboundFunctionDescription extends FunctionDescription {
	DataDescription getInputDataDescription();

	DataDescription getOutputDataDescription();

	InteractionSpec getInteractionSpec();
}
