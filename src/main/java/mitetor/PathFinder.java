/*
 * Searches for a route between two sectors of one universe on a background daemon thread, started
 * by the constructor. Nodes wrap sectors and are made lazily in a grid. The open node with the
 * lowest F is expanded through the sector's links until the target is chosen or the work limit
 * runs out. A found route is passed to Game.State.setCourse. The static WORKING flag is raised at
 * construction and lowered in finally, so callers can tell whether a search is still running.
 */
package mitetor;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;

import mitetor.library.Settings;

/** Implements the A-Star algorithm for finding paths in a Universe. */
public class PathFinder extends Thread {
	/**
	 * Static and volatile, so it is shared by every instance and read across threads. It only
	 * records that some search is running.
	 */
	public static volatile boolean WORKING = false;
	private final int _universe;
	/**
	 * Source and target are put in the grid first, so getNode hands back those same objects. That
	 * is what lets run compare a node with _target by identity.
	 */
	private final Node[][] _nodes = new Node[Settings.MapSize][Settings.MapSize];
	private final Node _source;
	private final Node _target;
	
	/** Creates a new thread and starts working at creation time. */
	public PathFinder(ClientSector source, ClientSector target) {
		WORKING = true;
		_universe = source.Universe;
		_source = new Node(source);
		_target = new Node(target);
		_nodes[source.X][source.Y] = _source;
		_nodes[target.X][target.Y] = _target;
		
		setDaemon(true);
		start();
	}
	
	/**
	 * Gives null for coordinates off the map. Otherwise it builds the node from Game.Sectors on
	 * first use and caches it.
	 */
	private final Node getNode(int x, int y) {
		Node n = null;
		if (x >= 0 && y >= 0 && x < Settings.MapSize && y < Settings.MapSize) {
			n = _nodes[x][y];
			if (n == null) {
				n = new Node(Game.Sectors[_universe][x][y]);
				_nodes[x][y] = n;
			}
		}
		return n;
	}
	
	/** Directions run clockwise from north-west (0) to west (7). */
	private final Node getNodeInDirection(Node n, int dir) {
		if (n != null) switch (dir) {
		case 0:
			return getNode(n.Sector.X - 1,n.Sector.Y - 1);
		case 1:
			return getNode(n.Sector.X,n.Sector.Y - 1);
		case 2:
			return getNode(n.Sector.X + 1,n.Sector.Y - 1);
		case 3:
			return getNode(n.Sector.X + 1,n.Sector.Y);
		case 4:
			return getNode(n.Sector.X + 1,n.Sector.Y + 1);
		case 5:
			return getNode(n.Sector.X,n.Sector.Y + 1);
		case 6:
			return getNode(n.Sector.X - 1,n.Sector.Y + 1);
		case 7:
			return getNode(n.Sector.X - 1,n.Sector.Y);
		}
		return null;
	}
	
	/** The "thread" method which causes the thread to actually begin. */
	@Override
	public final void run() {
		try {
			HashSet<Node> closed = new HashSet<Node>();
			HashSet<Node> open = new HashSet<Node>();
			// Limits the number of node expansions. If the limit runs out before the target is
			// chosen and the target was never reached, its Parent stays null and the failure alert
			// plays.
			int maxIterations = 3200;
			
			open.add(_source);
			while (maxIterations-- > 0) {
				//get lowest F-valued node
				Node current = null;
				if (open.size() == 0) {
					break;
				}
				// Picks the open node with the lowest F by a linear scan. A node whose F ties the
				// current pick replaces it when its sector has ResourceNodeClass other than -128
				// or has a star port.
				for (Node n : open) {
					if (current == null || n.F < current.F ||
						(n.F == current.F &&
							(n.Sector.ResourceNodeClass != -128 ||
							 n.Sector.HasStarPort))) {
						current = n;
					}
				}
				// The target was given its Parent when it was first added to the open set, so the
				// route is complete here.
				if (current == _target) break;
				
				open.remove(current);
				closed.add(current);
				
				//get all linked nodes of current node
				for (int i = 0; i < 8; ++i) if (current.Sector.Links[i]) {
					Node n = getNodeInDirection(current,i);
					if (open.contains(n)) {
						// A node that is already open is moved under current only when the route
						// through current is strictly shorter.
						if (current.G + 1 < n.G) {
							n.Parent = current;
							n.H = Math.max(Math.abs(n.Sector.X - _target.Sector.X),
												   Math.abs(n.Sector.Y - _target.Sector.Y));
							n.G = current.G + 1;
							n.F = n.H + n.G;
						}
					} else if (!closed.contains(n)) {
						n.H = Math.max(Math.abs(n.Sector.X - _target.Sector.X),
											   Math.abs(n.Sector.Y - _target.Sector.Y));
						n.G = current.G + 1;
						n.F = n.H + n.G;
						n.Parent = current;
						open.add(n);
					}
				}
			}
			
			//path from source to target
			if (_target.Parent != null) {
				ArrayList<ClientSector> positions = new ArrayList<ClientSector>();
				Node current = _target;
				while (current != _source) {
					positions.add(current.Sector);
					current = current.Parent;
				}
				Collections.reverse(positions);
				Game.State.setCourse(positions);
				Sound.on();
			} else {
				Sound.alert();
			}
			
			//clear nodes
			for (int x = 0; x < 80; ++x) {
				for (int y = 0; y < 80; ++y) {
					_nodes[x][y] = null;
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			WORKING = false;
		}
	}
	
	/**
	 * G is the number of steps from the source, H the estimate to the target, and F their sum.
	 * Parent points to the node this one was reached from.
	 */
	private class Node {
		public int F;
		public int G;
		public int H;
		public Node Parent;
		public final ClientSector Sector;
		
		public Node(ClientSector sector) {
			Sector = sector;
		}
	}
}
