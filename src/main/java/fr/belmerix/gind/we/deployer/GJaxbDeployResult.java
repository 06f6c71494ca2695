/*
 * JAXB deployResult element holding the name of one deployed process.
 */
package fr.belmerix.gind.we.deployer;

import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;

@XmlRootElement(name = "deployResult")
public class GJaxbDeployResult {

	@XmlElement
	protected String name = null;
}
