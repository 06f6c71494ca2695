/*
 * JAXB registry whose factory method lets a context discover GJaxbGenericModel.
 */
package fr.belmerix.gind.modeler.genericmodel;

import javax.xml.bind.annotation.XmlRegistry;

@XmlRegistry
public class ObjectFactory {

	public GJaxbGenericModel createGJaxbGenericModel() {
		return new GJaxbGenericModel();
	}
}
