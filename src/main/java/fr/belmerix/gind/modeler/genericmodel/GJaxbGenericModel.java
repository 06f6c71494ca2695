/*
 * JAXB root element genericModel carrying a list of node strings; node stays null when binding
 * finds none.
 */
package fr.belmerix.gind.modeler.genericmodel;

import java.util.List;

import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;

@XmlRootElement(name = "genericModel")
public class GJaxbGenericModel {

	@XmlElement
	protected List<String> node = null;

	public List<String> getNode() {
		return node;
	}
}
