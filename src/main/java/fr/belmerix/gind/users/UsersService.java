/*
 * Base Dropwizard application that adds multipart upload support and protects Jersey resources
 * with HTTP Basic authentication. Passwords come from conf/config.properties, which the
 * constructor loads relative to the working directory, as entries keyed user.<login>; subclasses
 * supply the short path and main redirection.
 */
package fr.belmerix.gind.users;

import com.google.common.base.Optional;

import fr.belmerix.gind.users.model.GJaxbUser;

import io.dropwizard.Application;
import io.dropwizard.Configuration;
import io.dropwizard.auth.AuthFactory;
import io.dropwizard.auth.basic.BasicAuthFactory;
import io.dropwizard.forms.MultiPartBundle;
import io.dropwizard.setup.Bootstrap;
import io.dropwizard.setup.Environment;

import java.util.Map;

public abstract class UsersService extends Application<Configuration> {

	protected UsersService application = null;
	protected Map<String, Object> context = null;
	protected fr.belmerix.gind.launcher.Configuration conf = null;

	public UsersService(Map<String, Object> context) throws Exception {
		this.application = this;
		this.context = context;
		this.conf = new fr.belmerix.gind.launcher.Configuration("conf/config.properties");
	}

	public abstract String getShortPath();

	public abstract String getMainRedirection();

	@Override
	public void initialize(Bootstrap<Configuration> bootstrap) {
		bootstrap.addBundle(new MultiPartBundle());
	}

	@Override
	public void run(Configuration configuration, Environment environment) throws Exception {
		environment.jersey().register(AuthFactory.binder(new BasicAuthFactory<GJaxbUser>(credentials -> {
			String password = conf.getProperties().getProperty("user." + credentials.getUsername());
			// A login with no user. entry gives a null password, which never equals the supplied
			// one, so it is refused like a wrong password.
			return credentials.getPassword().equals(password) ? Optional.of(new GJaxbUser(credentials.getUsername(), password)) : Optional.absent();
		}, getName(), GJaxbUser.class)));
	}
}
