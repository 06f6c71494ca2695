/*
 * Empty JAXB request body whose root element is instancesList.
 */
package fr.belmerix.gind.we.command;

import javax.xml.bind.annotation.XmlRootElement;

@XmlRootElement(name = "instancesList")
public class GJaxbInstancesList {
}
