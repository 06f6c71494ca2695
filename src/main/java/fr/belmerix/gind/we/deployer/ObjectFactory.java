/*
 * JAXB registry that makes the deploy result and the listProcesses request and response classes
 * known to a context built from this package.
 */
package fr.belmerix.gind.we.deployer;

import javax.xml.bind.annotation.XmlRegistry;

@XmlRegistry
public class ObjectFactory {

	public GJaxbDeployResult createGJaxbDeployResult() {
		return new GJaxbDeployResult();
	}

	public GJaxbListProcesses createGJaxbListProcesses() {
		return new GJaxbListProcesses();
	}

	public GJaxbListProcessesResponse createGJaxbListProcessesResponse() {
		return new GJaxbListProcessesResponse();
	}
}
