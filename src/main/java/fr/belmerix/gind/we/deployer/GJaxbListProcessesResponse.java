/*
 * JAXB reply rooted at listProcessesResponse, holding repeated deployResult entries.
 */
package fr.belmerix.gind.we.deployer;

import java.util.List;

import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;

@XmlRootElement(name = "listProcessesResponse")
public class GJaxbListProcessesResponse {

	@XmlElement
	protected List<GJaxbDeployResult> deployResult = null;
}
