package com.vivo.unionsdk.network;

/**
 * The result of a successful request, as made by a ResponseParser.
 */
public class Entity
{
}
