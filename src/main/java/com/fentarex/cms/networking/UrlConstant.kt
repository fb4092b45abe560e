/*
 * Declares an empty class that has no members or behavior.
 */
package com.fentarex.cms.networking

class UrlConstant
