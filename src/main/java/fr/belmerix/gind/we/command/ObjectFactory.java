/*
 * JAXB registry that makes the instancesList request and response classes known to a context.
 */
package fr.belmerix.gind.we.command;

import javax.xml.bind.annotation.XmlRegistry;

@XmlRegistry
public class ObjectFactory {

	public GJaxbInstancesList createGJaxbInstancesList() {
		return new GJaxbInstancesList();
	}

	public GJaxbInstancesListResponse createGJaxbInstancesListResponse() {
		return new GJaxbInstancesListResponse();
	}
}
