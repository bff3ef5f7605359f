/*
 * Client-side cache of the game world: loaded entities, players, corporations, alliances, the
 * online-player list and the plotted course. Entity updates come in through setEntities, addEntity
 * and removeEntity. These look up or create the owning player, corp and alliance, and stamp each
 * combat entity with its corp tech and its relation to the own player. Lookups by ID create empty
 * placeholder records on a miss, and a player miss also sends a RequestPlayer to the server. The
 * entity and course ArrayLists are replaced with new lists rather than edited in place, while the
 * entity SparseArray is updated in place.
 */
package mitetor;

import android.util.Log;
import android.util.SparseArray;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;

import mitetor.library.Entity;
import mitetor.library.GarrisonEntity;
import mitetor.library.PlanetEntity;
import mitetor.library.PlayerCombatEntity;
import mitetor.library.RequestPlayer;
import mitetor.library.Settings;
import mitetor.library.ShipEntity;
import mitetor.library.UpdateCorporation;
import mitetor.library.UpdatePlayer;

public class GameState {
    private static final String TAG = "TIB.GameState";
    /**
     * Public flag; clear and clearCourse reset it to false, and nothing in this class sets it
     * true.
     */
    public boolean CourseGo = false;
    /**
     * Entities keyed by ID for lookup; SparseArray keeps keys in ascending order. It is kept in
     * step with _entityAL, which holds the same entities in list order.
     */
    private SparseArray<Entity> _entitySA = new SparseArray<Entity>();
    private SparseArray<ClientPlayer> _playerSA = new SparseArray<ClientPlayer>();
    private SparseArray<ClientAlliance> _allianceSA = new SparseArray<ClientAlliance>();
    private SparseArray<ClientCorp> _corpSA = new SparseArray<ClientCorp>();
    /**
     * Cached, sorted result of getOnlinePlayers, rebuilt only after flagRefreshOnlinePlayers.
     */
    private ArrayList<ClientPlayer> _onlinePlayerAL = new ArrayList<ClientPlayer>();
    private ArrayList<Entity> _entityAL = new ArrayList<Entity>();
    private ArrayList<ClientSector> _course = new ArrayList<ClientSector>();
    /**
     * Set by flagRefreshOnlinePlayers so the next getOnlinePlayers call rebuilds the list instead
     * of returning the cached one.
     */
    private boolean _refreshOnlinePlayers;

    /**
     * Non-empty collections are replaced with fresh ones rather than cleared, so lists returned
     * earlier by the getters keep their old contents; empty ones are left as they are.
     */
    public final void clear() {
        if (_entitySA.size() > 0) { _entitySA = new SparseArray<Entity>(); }
        if (_playerSA.size() > 0) { _playerSA = new SparseArray<ClientPlayer>(); }
        if (_allianceSA.size() > 0) { _allianceSA = new SparseArray<ClientAlliance>(); }
        if (_corpSA.size() > 0) { _corpSA = new SparseArray<ClientCorp>(); }
        if (!_onlinePlayerAL.isEmpty()) { _onlinePlayerAL = new ArrayList<ClientPlayer>(); }
        if (!_entityAL.isEmpty()) { _entityAL = new ArrayList<Entity>(); }
        if (!_course.isEmpty()) { _course = new ArrayList<ClientSector>(); }
        _refreshOnlinePlayers = false;
        CourseGo = false;
    }

    public final ArrayList<ClientSector> getCourse() { return _course; }
    /**
     * Passing an empty list to setCourse also clears IsInCourse on every sector.
     */
    public final synchronized void clearCourse() {
        CourseGo = false;
        setCourse(new ArrayList<ClientSector>());
    }
    /**
     * Clears IsInCourse on every sector of both first-index planes of Game.Sectors, then sets it
     * on each sector in value. The list passed in becomes the stored course itself.
     */
    public final synchronized void setCourse(ArrayList<ClientSector> value) {
        for (int x = 0; x < Settings.MapSize; x++) {
            for (int y = 0; y < Settings.MapSize; y++) {
                Game.Sectors[0][x][y].IsInCourse = false;
                Game.Sectors[1][x][y].IsInCourse = false;
            }
        }
        for (ClientSector sector : value) {
            sector.IsInCourse = true;
        }
        _course = value;
    }
    /**
     * Works on a copy, so the list already returned by getCourse is untouched. Every entry
     * identical (==) to sector is removed, duplicates included. A sector not on the course leaves
     * it unchanged apart from the IsInCourse marks being rebuilt.
     */
    public final synchronized void removeFromCourse(ClientSector sector) {
        ArrayList<ClientSector> sectors = new ArrayList<ClientSector>(_course);
        ClientSector s;
        for (Iterator<ClientSector> i = sectors.iterator(); i.hasNext();) {
            s = i.next();
            if (s == sector) {
                i.remove();
            }
        }
        setCourse(sectors);
        // Sound.off is called even when sector was not on the course.
        Sound.off();
    }
    public final void flagRefreshOnlinePlayers() { _refreshOnlinePlayers = true; }
    /**
     * Rebuilds lazily: when flagged, it collects Online players from _playerSA, sorts them by
     * ClientPlayer's natural ordering and caches the list. Otherwise it returns the cached list,
     * which stays as it was if players change without a flag.
     */
    public final ArrayList<ClientPlayer> getOnlinePlayers() {
        if (_refreshOnlinePlayers) {
            ClientPlayer p;
            _refreshOnlinePlayers = false;
            // 500 is only the initial capacity; the list grows past it.
            ArrayList<ClientPlayer> players = new ArrayList<ClientPlayer>(500);
            for (int i = 0; i < _playerSA.size(); i++) {
                p = _playerSA.get(_playerSA.keyAt(i));
                if (p != null && p.Online) {
                    players.add(p);
                }
            }
            Collections.sort(players);
            _onlinePlayerAL = players;
        }
        return _onlinePlayerAL;
    }
    public final ArrayList<Entity> getEntityAL() { return _entityAL; }
    public final SparseArray<ClientPlayer> getPlayerSA() { return _playerSA; }
    public final SparseArray<Entity> getEntitySA() { return _entitySA; }
    public final SparseArray<ClientAlliance> getAllianceSA() { return _allianceSA; }
    public final SparseArray<ClientCorp> getCorpSA() { return _corpSA; }

    /**
     * Reuses the cached player for command.ID, which may be a placeholder made by getPlayer(int),
     * or creates one, then copies the update into it.
     */
    public final ClientPlayer createPlayer(UpdatePlayer command) {
        ClientPlayer player = _playerSA.get(command.ID);
        if (player == null) {
            player = new ClientPlayer(command.ID);
            _playerSA.put(player.ID, player);
        }
        player.set(command);
        return player;
    }
    public final ClientCorp createCorp(UpdateCorporation command) {
        ClientCorp corp = _corpSA.get(command.ID);
        if (corp == null) {
            corp = new ClientCorp(command.ID);
            _corpSA.put(corp.ID, corp);
        }
        corp.set(command);
        return corp;
    }
    /**
     * Short.MIN_VALUE means no corp and yields null. Any other id returns the cached corp, or
     * stores and returns a new empty placeholder without contacting the server.
     */
    public final ClientCorp getCorp(short id) {
        ClientCorp corp;
        if (id == Short.MIN_VALUE) {
            corp = null;
        }
        else {
            corp = _corpSA.get(id);
            if (corp == null) {
                corp = new ClientCorp(id);
                _corpSA.put(corp.ID, corp);
            }
        }
        return corp;
    }
    /**
     * Same pattern as getCorp: Short.MIN_VALUE gives null, and a miss creates and stores an empty
     * ClientAlliance.
     */
    public final ClientAlliance getAlliance(short id) {
        ClientAlliance alliance;
        if (id == Short.MIN_VALUE) {
            alliance = null;
        }
        else {
            alliance = _allianceSA.get(id);
            if (alliance == null) {
                alliance = new ClientAlliance(id);
                _allianceSA.put(alliance.ID, alliance);
            }
        }
        return alliance;
    }
    /**
     * Case-insensitive linear scan returning the first match in ascending key order, or null.
     * Unlike getPlayer(int), it never creates a player or contacts the server.
     */
    public final ClientPlayer getPlayer(String name) {
        ClientPlayer p;
        for (int i = 0; i < _playerSA.size(); i++) {
            int key = _playerSA.keyAt(i);
            p = _playerSA.get(key);
            if (p != null && p.Name.equalsIgnoreCase(name)) {
                return p;
            }
        }
        return null;
    }
    /**
     * Integer.MIN_VALUE means no player. On a miss a placeholder is stored at once before the
     * request is sent, so repeated calls for the same unknown id send only one RequestPlayer.
     */
    public final ClientPlayer getPlayer(int id) {
        ClientPlayer player;
        if (id == Integer.MIN_VALUE) {
            player = null;
        }
        else {
            player = _playerSA.get(id);
            if (player == null) {
                player = new ClientPlayer(id);
                _playerSA.put(player.ID, player);
                Game.Network.send(new RequestPlayer(id));
                Log.i(TAG, "Requesting PLAYER " + id);
            }
        }
        return player;
    }
    /**
     * Scans every entity and returns the first ship, by ascending entity ID, whose RealPlayerID
     * equals id. Returns null for Integer.MIN_VALUE or when there is no match.
     */
    public final ShipEntity getShipWithPlayerID(int id) {
        ShipEntity ship;
        if (id != Integer.MIN_VALUE) {
            Entity e;
            for (int i = 0; i < _entitySA.size(); i++) {
                int key = _entitySA.keyAt(i);
                e = _entitySA.get(key);
                if (e.Type == Entity.SHIP) {
                    ship = (ShipEntity) e;
                    if (ship.RealPlayerID == id) {
                        return ship;
                    }
                }
            }
        }
        return null;
    }
    /**
     * Integer.MIN_VALUE means no entity; any other id returns null when it is not loaded.
     */
    public final Entity getEntity(int id) { return (id == Integer.MIN_VALUE) ? null : _entitySA.get(id); }
    /**
     * The own player's relation to the entity's owner, as a RelationshipType.
     */
    private final byte getRelation(PlayerCombatEntity pce, ClientCorp corp) {
        // getPlayer creates and requests the own player when it is not cached, so me is null only
        // when MyPlayerID is Integer.MIN_VALUE.
        ClientPlayer me = getPlayer(Game.MyPlayerID);
        if (me != null && pce.RealPlayerID == me.ID) {
            return RelationshipType.SELF;
        }
        // Without a known corp on both sides the relation falls back to NONE; an own player
        // without a corp sees every other entity as NONE.
        if (me == null || me.Corp == null || corp == null) {
            return RelationshipType.NONE;
        }
        return me.Corp.isFriendly(corp) ? RelationshipType.ALLY : RelationshipType.ENEMY;
    }
    /**
     * Builds a fresh map from entities and adopts the given list itself as _entityAL, so later
     * changes the caller makes to that list show up here.
     */
    public final void setEntities(ArrayList<Entity> entities) {
        SparseArray<Entity> entitiesSA = new SparseArray<Entity>(entities.size());
        PlayerCombatEntity pce;
        ClientCorp corp;
        for (Entity entity : entities) {
            entitiesSA.put(entity.ID, entity);
            if (entity instanceof PlayerCombatEntity) {
                pce = (PlayerCombatEntity)entity;
                // Called for the side effect of ensuring the owner's player, corp and alliance
                // records exist; unknown players are requested from the server.
                getPlayer(pce.RealPlayerID);
                corp = getCorp(pce.RealCorpID);
                getAlliance(pce.RealAllianceID);
                // RealTech and Relation are computed from the corp data as it stands at this call.
                pce.RealTech = (corp == null) ? null : corp.Tech;
                pce.Relation = getRelation(pce, corp);
            }
        }
        _entitySA = entitiesSA;
        _entityAL = entities;
    }
    /**
     * Inserts or replaces one entity. Returns the replaced instance, or null if the id was new.
     */
    public final Entity addEntity(Entity entity) {
        if (entity instanceof PlayerCombatEntity) {
            PlayerCombatEntity pce = (PlayerCombatEntity)entity;
            getPlayer(pce.RealPlayerID);
            ClientCorp corp = getCorp(pce.RealCorpID);
            getAlliance(pce.RealAllianceID);
            pce.RealTech = (corp == null) ? null : corp.Tech;
            pce.Relation = getRelation(pce, corp);
        }
        Entity previous = null;
        // Copy, so a list already handed out by getEntityAL keeps its old contents.
        ArrayList<Entity> entities = new ArrayList<Entity>(_entityAL);
        for (int i = 0; i < entities.size(); i++) {
            if (entities.get(i).ID == entity.ID) {
                previous = entities.remove(i);
                // A replaced entity keeps its old position in the list.
                entities.add(i, entity);
                break;
            }
        }
        if (previous == null) {
            // ships of class 9 go to the front of the list
            if ((entity instanceof ShipEntity) && ((ShipEntity)entity).RealClass == 9) {
                entities.add(0, entity);
            }
            else {
                entities.add(entity);
            }
        }
        _entitySA.put(entity.ID, entity);
        _entityAL = entities;
        return previous;
    }
    /**
     * Removes every list entry with this id and the map entry. Returns the last matching entry
     * found, or null when the id is absent.
     */
    public final Entity removeEntity(int id) {
        ArrayList<Entity> entities = new ArrayList<Entity>(_entityAL);
        Entity previous = null;
        for (Iterator<Entity> i = entities.iterator(); i.hasNext();) {
            Entity e = i.next();
            if (e.ID == id) {
                previous = e;
                i.remove();
            }
        }
        _entitySA.delete(id);
        _entityAL = entities;
        return previous;
    }
    /**
     * True as soon as any loaded entity has the given Type.
     */
    public final boolean hasEntityOfType(byte entityType) {
        Entity e;
        for (int i = 0; i < _entitySA.size(); i++) {
            int key = _entitySA.keyAt(i);
            e = _entitySA.get(key);
            if (e != null && e.Type == entityType) {
                return true;
            }
        }
        return false;
    }
    /**
     * Only the first garrison in ascending ID order is returned, so with several loaded the lowest
     * ID wins; null if none.
     */
    public final GarrisonEntity getGarrison() {
        Entity e;
        for (int i = 0; i < _entitySA.size(); i++) {
            int key = _entitySA.keyAt(i);
            e = _entitySA.get(key);
            if (e != null && e.Type == Entity.GARRISON) {
                return (GarrisonEntity)e;
            }
        }
        return null;
    }
    /**
     * Same as getGarrison: the first planet by ascending ID, or null.
     */
    public final PlanetEntity getPlanet() {
        Entity e;
        for (int i = 0; i < _entitySA.size(); i++) {
            int key = _entitySA.keyAt(i);
            e = _entitySA.get(key);
            if (e != null && e.Type == Entity.PLANET) {
                return (PlanetEntity)e;
            }
        }
        return null;
    }
}
