package com.fentarex.cms.model;

/**
 * Element type of two unused lists in HomeFragment; it has no members.
 */
public class Pojo {
}
