/*
 * A plug-in contract for deployment: an implementation receives an unmarshalled generic model and
 * the calling user, and returns a JSON result.
 */
package fr.belmerix.gind.commons.process.manager.resources.specific;

import fr.belmerix.gind.modeler.genericmodel.GJaxbGenericModel;
import fr.belmerix.gind.users.model.GJaxbUser;

import org.json.JSONObject;

public interface SpecificDeploymentAction {

	JSONObject deploy(GJaxbGenericModel genericModelInstance, GJaxbUser user) throws Exception;

}
