/*
 * A Dropwizard service that builds on UsersService and adds process-management REST endpoints. It
 * supplies its own name, HTML page path and redirect target through overrides. Its run method
 * registers three Jersey resources and then hands control to the parent run.
 */
package fr.belmerix.gind.commons.process.manager;

import fr.belmerix.gind.commons.process.manager.resources.ProcessDeployerResource;
import fr.belmerix.gind.commons.process.manager.resources.ProcessInstanceResource;
import fr.belmerix.gind.generic.application.resources.ApplicationContextResource;
import fr.belmerix.gind.users.UsersService;

import io.dropwizard.Configuration;
import io.dropwizard.setup.Environment;

import java.util.HashMap;
import java.util.Map;

public class CommonsProcessManagerService extends UsersService {

	public CommonsProcessManagerService() throws Exception {
		// The no-argument constructor starts with an empty, mutable context map, which goes to the
		// parent constructor.
		this(new HashMap<>());
	}

	public CommonsProcessManagerService(Map<String, Object> context) throws Exception {
		super(context);
	}

	public static void main(String[] args) throws Exception {
		new CommonsProcessManagerService().run(args);
	}

	@Override
	public String getName() {
		return "processManager";
	}

	@Override
	public String getShortPath() {
		return "/webjars/gind/processManager/processManager.html";
	}

	@Override
	public String getMainRedirection() {
		return "Process";
	}

	@Override
	public void run(Configuration configuration, Environment environment) throws Exception {
		// The resources are registered before super.run, and each is built from the inherited
		// conf, so that configuration must already be loaded at this point.
		environment.jersey().register(new ApplicationContextResource(application, context, conf));
		environment.jersey().register(new ProcessDeployerResource(conf));
		environment.jersey().register(new ProcessInstanceResource(conf));

		super.run(configuration, environment);
	}
}
