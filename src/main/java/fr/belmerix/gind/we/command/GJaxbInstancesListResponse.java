/*
 * JAXB reply rooted at instancesListResponse, listing instance ids as repeated instance elements.
 */
package fr.belmerix.gind.we.command;

import java.util.List;

import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;

@XmlRootElement(name = "instancesListResponse")
public class GJaxbInstancesListResponse {

	@XmlElement
	protected List<String> instance = null;
}
