/*
 * Empty JAXB request body rooted at listProcesses.
 */
package fr.belmerix.gind.we.deployer;

import javax.xml.bind.annotation.XmlRootElement;

@XmlRootElement(name = "listProcesses")
public class GJaxbListProcesses {
}
