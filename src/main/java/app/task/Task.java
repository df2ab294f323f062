/*
 * Extends Executable with access to its Request and explicit closing.
 */
package app.task;

import request.Executable;
import request.Request;

public interface Task extends Executable {

    Request getRequest();

    void execute();

    void close();

}
