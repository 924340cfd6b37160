package com.suke.stub;

/**
 * One area's endpoints of the stub server. Put the class in package com.suke.stub.routes with a
 * public no-argument constructor; StubServer finds and registers it at start.
 */
public interface StubRoutes {

    void register(StubServer server);
}
