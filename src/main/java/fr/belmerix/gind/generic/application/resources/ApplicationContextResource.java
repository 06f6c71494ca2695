/*
 * Serves, on GET /{genericApplication}/applicationContext, a JSON map of the shared context
 * entries plus the application's name, short path and main redirection.
 */
package fr.belmerix.gind.generic.application.resources;

import fr.belmerix.gind.launcher.Configuration;
import fr.belmerix.gind.users.UsersService;

import java.util.Map;
import java.util.TreeMap;

import javax.ws.rs.GET;
import javax.ws.rs.Path;
import javax.ws.rs.Produces;
import javax.ws.rs.core.MediaType;

@Path("/{genericApplication}/applicationContext")
@Produces(MediaType.APPLICATION_JSON)
public class ApplicationContextResource {

	private UsersService application = null;
	private Map<String, Object> context = null;

	// conf holds passwords: not shown
	public ApplicationContextResource(UsersService application, Map<String, Object> context, Configuration conf) {
		this.application = application;
		this.context = context;
	}

	@GET
	public Map<String, Object> getApplicationContext() {
		// Copying into a TreeMap leaves the shared map untouched and sorts the keys; the three
		// puts overwrite any context entries with the same keys.
		Map<String, Object> result = new TreeMap<>(context);
		result.put("name", application.getName());
		result.put("shortPath", application.getShortPath());
		result.put("mainRedirection", application.getMainRedirection());
		return result;
	}
}
