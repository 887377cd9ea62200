/*
 * Tree visitor that prunes callbacks for the given write id at each node it visits, using the
 * repo's pruneTreeForWrite.
 */
package com.firebase.client.core;

import com.firebase.client.core.utilities.Tree;

import java.util.List;

class TreeFilterVisitor implements Tree.TreeVisitor<List<Repo.PendingCallback>> {

	public final int writeId;
	public final Repo repo;

	public TreeFilterVisitor(Repo repo, int writeId) {
		this.repo = repo;
		this.writeId = writeId;
	}

	public void visitTree(Tree<List<Repo.PendingCallback>> tree) {
		this.repo.pruneTreeForWrite(tree, this.writeId);
	}
}
