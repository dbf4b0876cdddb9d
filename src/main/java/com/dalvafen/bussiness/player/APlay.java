package com.dalvafen.bussiness.player;

/**
 * A player whose life follows the device's authorized connection: the connector holds the bound
 * players ({@link com.dalvafen.bussiness.connector.Connector#bindPlayer(APlay)}).
 */
public interface APlay {
}
