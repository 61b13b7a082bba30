/*
 * Request body whose only field is a list of string ids.
 */
package com.brirebex.smarthome.base.entity.http;

import java.util.List;

public class DeleteMyBeSharedSceneRequest {

    /**
     * ID数组
     */
    public List<String> ids;

}
