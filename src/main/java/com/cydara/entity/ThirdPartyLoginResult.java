/*
 * Adds nothing to error_code, so a reply of this kind is judged only by its code.
 */
package com.cydara.entity;

public class ThirdPartyLoginResult extends HttpResult {
}
