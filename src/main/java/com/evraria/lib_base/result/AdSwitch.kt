/*
 * A process-wide mutable flag, true until some code changes it.
 */
package com.evraria.lib_base.result

var adSwitch = true
